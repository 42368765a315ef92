/*
 * Checks that a card number from 0 to 31 fixes its suit (num / 8), rank (num % 8), point value and
 * toString text.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;

public class CardTest {
    static Card card(int num) {
        return new Card(new Group(), new Sprite(), new Sprite(), num, null, 0, 0, 10, 14, 1, Touchable.enabled);
    }

    @Test
    public void numberGivesSuitRankAndPoints() {
        String[] suits = {"Spade", "Heart", "Club", "Diamond"};
        String[] ranks = {"J", "9", "A", "10", "K", "Q", "8", "7"};
        // Points by rank index. One suit sums to 3 + 2 + 1 + 1 = 7, so all four suits give 28, the
        // total asserted below.
        int[] points = {3, 2, 1, 1, 0, 0, 0, 0};
        int total = 0;
        for (int num = 0; num < 32; num++) {
            Card card = card(num);
            assertEquals(num / 8, card.group);
            assertEquals(num % 8, card.rank);
            assertEquals(points[num % 8], card.sortKey);
            assertEquals(suits[num / 8] + "-" + ranks[num % 8] + "-" + num % 8, card.toString());
            total += card.sortKey;
        }
        assertEquals(28, total);
    }
}
