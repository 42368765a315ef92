/*
 * Drives CardPile on the running game through GameHarness. It builds piles of numbered cards on
 * the app thread, triggers sorting or arranging, and steps the stages until actions finish. Then
 * it checks card order, touchability, positions and drawing order against values computed from
 * CardGame's layout constants.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import cards.GameHarness;
import game.CardGame;

public class CardPileTest extends GameHarness {
    Group root, cardGroup;

    /**
     * Builds a pile with the given layout byte and card numbers on the app thread. Each card's
     * face comes from the asset "c<num>.png".
     */
    CardPile pile(int layout, int... nums) {
        return onApp(() -> {
            // The groups are created once per test instance and added to the stage, so every pile
            // in a test shares root and cardGroup.
            if (root == null) {
                root = new Group();
                cardGroup = new Group();
                stage().addActor(root);
                stage().addActor(cardGroup);
            }
            CardPile pile = new CardPile(root, root, "Top", CardGame.tinyFont, (byte) layout, "Top");
            for (int num : nums) {
                Sprite face = WidgetFactory.loadDrawable(CardGame.assetPrefix + "c" + num + ".png", game.assetManager);
                pile.addCard(new Card(cardGroup, face, face, num, pile, 0, 0, 10, 14, 1, Touchable.enabled));
            }
            return pile;
        });
    }

    static List<Integer> nums(CardPile pile) {
        List<Integer> nums = new ArrayList<>();
        // This rebuilds each card's number, because CardTest shows group = num / 8 and rank = num
        // % 8. For example, 31 is group 3, rank 7, and 3 * 8 + 7 = 31.
        for (Card card : pile.cards) nums.add(card.group * 8 + card.rank);
        return nums;
    }

    @Test
    public void sortGroupsBySuitThenRankAndLaysYourHandOut() {
        CardPile pile = pile(0, 31, 2, 13, 0, 26, 9, 7, 16);
        // The test expects that re-adding a card already in the pile leaves the count at 8.
        run(() -> pile.addCard(pile.cards.get(0)));
        assertEquals(8, pile.cards.size());
        assertEquals(Touchable.enabled, pile.cards.get(0).getTouchable());
        run(pile::sortAndAnimate);
        until(() -> !pile.titleBox.hasActions());
        // Sorting by group and then rank is the same as sorting by number, since the number is
        // group * 8 + rank.
        assertEquals(List.of(0, 2, 7, 9, 13, 16, 26, 31), nums(pile));
        // The row is centred. With 8 cards at a spacing of gap, the first x is half the design
        // width minus 4 gaps.
        float first = CardGame.designWidth / 2 - CardGame.gap * 8 / 2;
        for (int i = 0; i < 8; i++) assertEquals(first + i * CardGame.gap, pile.cards.get(i).getX(), 0.01f);
    }

    @Test
    public void otherSeatsFanTheirCardsAndStackTheFirstOnTop() {
        CardPile top = pile(2, 5, 3, 1, 0);
        CardPile left = pile(1, 4, 6, 12, 20);
        assertEquals(Touchable.disabled, left.cards.get(0).getTouchable());
        run(() -> {
            top.arrange();
            left.arrange();
        });
        until(() -> !left.cards.get(3).hasActions());
        // Each card steps a quarter of the card width. For 4 cards the start is the centre minus 4
        // steps, plus 4 sixteenths of a card width.
        float spacing = CardGame.cardWidth / 4, first = CardGame.designWidth / 2 - spacing * 4 + CardGame.cardWidth / 16 * 4;
        for (int i = 0; i < 4; i++) {
            assertEquals(first + i * spacing, top.cards.get(i).getX(), 0.01f);
            assertEquals(root, top.cards.get(i).getParent());
        }
        // In layout 2 the last card is the top child of root. In layout 1 the first card ends up
        // as cardGroup's top child with no actions left.
        assertEquals(top.cards.get(3), root.getChildren().peek());
        float step = CardGame.cardHeight / 4, firstY = CardGame.designHeight / 2 - step * 4 + CardGame.cardHeight / 16 * 4;
        for (int i = 0; i < 4; i++) assertEquals(firstY + i * step, left.cards.get(i).getY(), 0.01f);
        assertEquals(left.cards.get(0), cardGroup.getChildren().peek());
        assertFalse(left.cards.get(0).hasActions());
    }
}
