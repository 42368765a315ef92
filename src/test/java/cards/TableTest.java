/*
 * Plays hands on the card table through the game harness. Chance is steered by putting a scripted
 * Random into CardGame.random before each CardTable is built, and for some tests the private
 * deckOrder list is overwritten so that the seats receive the fixed HANDS. Private table state
 * such as bidders, playedCards and scores is read by reflection through field. Groups on CardTable
 * are null until shown, and the waits on them and on touchability keep the taps in order. Static
 * CardGame values such as dealerSeat, bidTarget, trumpSuit, roundNumber, boardGrid and the totals
 * carry between screens, so each test sets what it needs first.
 */
package cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

import app.ui.Card;
import app.ui.CardPile;
import game.CardGame;

public class TableTest extends GameHarness {
    /**
     * The hands of the fixed deal: you, left, top, right. Top leads spade J, then club J; right
     * follows both suits; you follow spades but are void in clubs; you hold heart K and Q.
     */
    static final int[][] HANDS = {
            {6, 7, 12, 13, 14, 15, 28, 29},
            {2, 3, 4, 5, 22, 23, 30, 31},
            {0, 16, 17, 18, 19, 24, 25, 26},
            {1, 20, 21, 8, 9, 10, 11, 27}};

    CardTable table() {
        return (CardTable) game.getScreen();
    }

    /**
     * Index 0 is your pile, followed by left, top and right, the same order as HANDS; a later
     * assertion pairs index 1 with the LEFT announcement.
     */
    CardPile[] piles() {
        return (CardPile[]) field(table(), "bidders");
    }

    @SuppressWarnings("unchecked")
    List<Card> played() {
        return (List<Card>) field(table(), "playedCards");
    }

    /**
     * scores[0] holds your side's points and scores[1] the opponents'; after a full deal the two
     * add up to 29.
     */
    int[] scores() {
        return (int[]) field(table(), "scores");
    }

    /** Starts a table from the menu with the left seat dealing; a fixed deal replaces the shuffle. */
    void startTable(Random random, boolean fixedDeal) {
        // The random source and dealer are set on the app thread before the start tap, so the new
        // table reads them when it is built.
        run(() -> {
            CardGame.random = random;
            CardGame.dealerSeat = 0;
        });
        tap(((MainMenuScreen) game.getScreen()).menuGroup, "start");
        until(() -> game.getScreen() instanceof CardTable);
        // A card number is group*8+rank, so the 32 values cover the deck once. Entry i takes
        // HANDS[(dealerSeat+i)%4][i/4]: with dealerSeat 0, entries 0 to 3 are the first card of
        // you, left, top and right, entry 4 is your second card, and so on.
        if (fixedDeal) run(() -> {
            @SuppressWarnings("unchecked") List<Integer> deck = (List<Integer>) field(table(), "deckOrder");
            deck.clear();
            for (int i = 0; i < 32; i++) deck.add(HANDS[(CardGame.dealerSeat + i) % 4][i / 4]);
        });
    }

    /** With every CPU passing, you bid 16 and pick the trump suit; returns once play has started. */
    void bidAndPick(String suit) {
        until(() -> table().bidGroup != null);
        tap(table().bidGroup, "16");
        until(() -> table().trumpGroup != null);
        tap(table().trumpGroup, suit);
        // The back actor on tableGroup appears only once play has started, so its presence ends
        // the wait.
        until(() -> table().tableGroup.findActor("back") != null);
    }

    /**
     * All three conditions must hold, because seat 0 can be current while the trump question is
     * still open.
     */
    boolean yourTurn() {
        return CardGame.currentSeat == 0 && table().playerGroup.getTouchable() == Touchable.childrenOnly
                && table().noMatchGroup == null;
    }

    Card yours(int num) {
        return onApp(() -> {
            // Matches a card by the same group*8+rank number used in HANDS and deckOrder.
            for (Card card : piles()[0].cards) if (card.group * 8 + card.rank == num) return card;
            throw new AssertionError("not in your hand: " + num);
        });
    }

    /** Plays on, answering a trump question with yes and playing your first playable card. */
    void playOut() {
        while (true) {
            until(() -> table().summaryGroup != null || yourTurn() || table().noMatchGroup != null);
            if (onApp(() -> table().summaryGroup != null)) return;
            if (onApp(() -> table().noMatchGroup != null)) {
                tap(table().noMatchGroup, "yes");
                until(() -> table().noMatchGroup == null);
            } else {
                tap(onApp(() -> {
                    for (Card card : piles()[0].cards) if (card.isTouchable()) return card;
                    return null;
                }));
            }
        }
    }

    @Test
    public void dealGivesFourThenEightCardsFromOneDeck() {
        startTable(scripted(0), false);
        until(() -> table().bidGroup != null);
        // Four cards per seat before bidding, then eight after trump is picked; 32 distinct
        // numbers show that the deal came from one deck with no repeats.
        for (CardPile pile : piles()) assertEquals(4, pile.cards.size());
        tap(table().bidGroup, "16");
        until(() -> table().trumpGroup != null);
        tap(table().trumpGroup, "s0");
        until(() -> {
            for (CardPile pile : piles()) if (pile.cards.size() != 8) return false;
            return true;
        });
        Set<Integer> dealt = new HashSet<>();
        for (CardPile pile : piles()) for (Card card : pile.cards) dealt.add(card.group * 8 + card.rank);
        assertEquals(32, dealt.size());
    }

    @Test
    public void biddingRaisesGreysLowerBidsAndAnnouncesTheWinner() {
        startTable(scripted(0, 4, 0, 0, 0, 0, 3), false);
        until(() -> table().bidGroup != null);
        // On the opening bid pass is hidden, and every bid from 16 to 28 is white.
        assertFalse(table().bidGroup.findActor("pass").isVisible());
        for (int bid = 16; bid <= 28; bid++) assertEquals(Color.WHITE, table().bidGroup.findActor("" + bid).getColor());
        tap(table().bidGroup, "18");
        // Your bid of 18 sets both the target and the floor to 18 and makes your pile the bid
        // winner.
        until(() -> CardGame.bidTarget == 18);
        assertEquals(18, CardGame.bidFloor);
        assertSame(piles()[0], field(table(), "bidWinner"));

        // After a raise to 19 by the next bidder, bids up to 19 are grey and disabled, higher ones
        // are white and enabled, and pass becomes visible.
        until(() -> CardGame.bidTarget == 19 && table().bidGroup.getTouchable() == Touchable.childrenOnly);
        assertTrue(table().bidGroup.findActor("pass").isVisible());
        for (int bid = 16; bid <= 28; bid++) {
            Actor button = table().bidGroup.findActor("" + bid);
            assertEquals(bid <= 19 ? Color.GRAY : Color.WHITE, button.getColor());
            assertEquals(bid <= 19 ? Touchable.disabled : Touchable.enabled, button.getTouchable());
        }
        tap(table().bidGroup, "pass");
        // The expected text includes the double spaces exactly as the table writes it.
        until(() -> label(table().centerGroup, "LEFT WIN THE  BID  WITH  19") != null);
        assertSame(piles()[1], field(table(), "bidWinner"));

        // At 28 no raise is left: a CPU that rolls one passes instead of taking the bid.
        run(() -> {
            CardGame.random = scripted(0, 4);
            // The new table keeps the dealer seat left over from the first one.
            game.setScreen(new CardTable(stage(), game.assetManager));
        });
        until(() -> table().bidGroup != null);
        tap(table().bidGroup, "28");
        until(() -> label(table().centerGroup, "YOU WIN THE  BID  WITH  28") != null);
        assertSame(piles()[0], field(table(), "bidWinner"));
    }

    @Test
    public void trumpIsYourPickOrDrawnForACpuThatOpenedAt16() {
        startTable(scripted(0), false);
        // The digit in the button name becomes the trump index: s2 gives trumpSuit 2.
        bidAndPick("s2");
        assertEquals(2, CardGame.trumpSuit);
        assertNotNull(table().trumpIcon);

        CardTable first = table();
        run(() -> {
            CardGame.random = scripted(1, 0, 0, 0, 0, 3);
            game.setScreen(new CardTable(stage(), game.assetManager));
        });
        assertNotSame(first, table());
        // The left seat's value box shows 16, which confirms that the CPU opened the bidding
        // before you pass.
        until(() -> "16".equals(((Label) piles()[1].valueBox.getActor()).getText().toString()));
        assertEquals(16, CardGame.bidTarget);
        until(() -> table().bidGroup != null);
        tap(table().bidGroup, "pass");
        until(() -> CardGame.trumpSuit == 3);
        assertSame(piles()[1], field(table(), "bidWinner"));
    }

    @Test
    public void playFollowsSuitAndAsksAVoidUserOnce() {
        startTable(scripted(0), true);
        bidAndPick("s1");
        until(this::yourTurn);
        // Top leads and right follows, both in group 0, so only your group 0 cards, numbers 6 and
        // 7, are enabled and white; the rest are disabled and grey.
        assertEquals(0, played().get(0).group);
        assertEquals(0, played().get(1).group);
        assertSame(piles()[3], played().get(1).pile);
        onApp(() -> {
            for (Card card : piles()[0].cards) {
                assertEquals(card.group == 0 ? Touchable.enabled : Touchable.disabled, card.getTouchable());
                assertEquals(card.group == 0 ? Color.WHITE : Color.GRAY, card.getColor());
            }
            return null;
        });
        tap(yours(6));

        // The second trick opens with two group 2 cards; your hand holds no group 2 card, so the
        // trump question appears.
        until(() -> table().noMatchGroup != null);
        // While the trump question is open, a tap on your hand reaches no card.
        Card heart = yours(15);
        // The hit test at the card's centre returns a different actor, so the open question blocks
        // taps on the hand.
        assertNotSame(heart, onApp(() -> stage().hit(centre(heart).x, centre(heart).y, true)));
        assertEquals(2, played().size());
        assertEquals(2, played().get(0).group);
        assertEquals(2, played().get(1).group);
        // Answering no enables every card, since a hand void in the led suit may play anything.
        tap(table().noMatchGroup, "no");
        until(this::yourTurn);
        for (Card card : piles()[0].cards) assertEquals(Touchable.enabled, card.getTouchable());
        tap(yours(15));

        until(() -> piles()[0].cards.size() == 6 && CardGame.currentSeat == 0
                && table().playerGroup.getTouchable() == Touchable.childrenOnly);
        // The question stays closed on your following turn, with six cards left, so it is asked
        // once.
        assertNull(table().noMatchGroup);
    }

    @Test
    public void tricksScoreByLeadSuitThenTrumpAndTheLastTrickMakes29() {
        startTable(scripted(0), true);
        bidAndPick("s1");
        until(this::yourTurn);
        tap(yours(7));
        until(() -> table().noMatchGroup != null);
        // The 5 points of the first trick go to both scores[0] and top's pile index, so you and
        // top score as one side.
        assertEquals(5, scores()[0]);
        assertEquals(0, scores()[1]);
        assertEquals(5, piles()[2].index);

        tap(table().noMatchGroup, "yes");
        until(this::yourTurn);
        // With group 1 as trump, the heart Q, number 15, is tinted yellow.
        assertEquals(Color.YELLOW, yours(15).getColor());
        tap(yours(15));
        // That trick adds 3 points, from 5 to 8, credited to your pile.
        until(() -> scores()[0] == 8);
        assertEquals(3, piles()[0].index);
        // Holding the heart K and Q in trump lowers the target from 16 to 12 and sets
        // marriageFound.
        until(() -> CardGame.bidTarget == 12);
        assertEquals("found", CardGame.marriageFound);

        playOut();
        assertEquals(29, scores()[0] + scores()[1]);
        int seats = 0;
        for (CardPile pile : piles()) seats += pile.index;
        // Each pile's index holds the points won by that seat, so the four indexes also total 29.
        assertEquals(29, seats);
    }

    @Test
    public void roundSummariesTallyWinsAndTotalRounds() {
        // The totals are static and persist between tests, so the checks compare against the
        // values read here.
        int games = CardGame.totalGames, wins = CardGame.playerWins;
        startTable(scripted(0), true);
        bidAndPick("s1");
        playOut();
        // The round counts as won only when your score reaches the bid target.
        boolean won = scores()[0] >= CardGame.bidTarget;
        until(() -> label(table().summaryGroup, won ? "YOU  WIN" : "YOU  LOSE") != null);
        assertEquals(games + 1, CardGame.totalGames);
        assertEquals(wins + (won ? 1 : 0), CardGame.playerWins);
        // Pausing writes the totals, and the stored total must equal totalGames.
        int saved = onApp(() -> {
            game.pause();
            return Gdx.app.getPreferences("t29cardgame").getInteger("total");
        });
        assertEquals(CardGame.totalGames, saved);
        tap(table().summaryGroup, "home");
        until(() -> game.getScreen() instanceof MainMenuScreen);

        run(() -> {
            CardGame.roundNumber = 3;
            // A three-round match needs one boardGrid row per round, holding your side's and the
            // opponents' points.
            CardGame.boardGrid = new byte[3][2];
        });
        for (int round = 1; round <= 3; round++) {
            // Only the first round starts from the menu; the others start from the continue
            // button.
            if (round == 1) startTable(scripted(0), false);
            bidAndPick("s0");
            playOut();
            // Your side's points are recorded only when the bid is made and are 0 otherwise; the
            // opponents' points are always recorded.
            int team = scores()[0] >= CardGame.bidTarget ? scores()[0] : 0, opponent = scores()[1];
            until(() -> table().summaryGroup.getTouchable() == Touchable.childrenOnly);
            if (round < 3) {
                // Before the last round, phase equals the number of rounds played so far and the
                // round's row holds its points.
                assertEquals(round, CardGame.phase);
                assertEquals(team, CardGame.boardGrid[round - 1][0]);
                assertEquals(opponent, CardGame.boardGrid[round - 1][1]);
                assertNotNull(label(table().summaryGroup, "" + round));
                CardTable before = table();
                tap(table().summaryGroup, "continue");
                until(() -> game.getScreen() != before);
            } else {
                CardTable last = table();
                // After the third round the higher total names the winner, phase returns to 0 and
                // every row is cleared.
                assertNotNull(label(last.summaryGroup, "WINNER IS " + (last.teamTotal > last.opponentTotal ? "YOUR  TEAM" : "OPP. TEAM")));
                assertEquals(0, CardGame.phase);
                for (byte[] row : CardGame.boardGrid) assertEquals(0, row[0] + row[1]);
            }
        }
        tap(table().summaryGroup, "home");
        until(() -> game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void quitDialogClosesResetsOrGoesHome() {
        startTable(scripted(0), false);
        bidAndPick("s0");
        tap(table().tableGroup, "back");
        until(() -> table().confirmGroup != null);
        tap(table().confirmGroup, "no");
        // No closes the dialog, and the wait also needs inputLocked to clear before the next tap.
        until(() -> table().confirmGroup == null && !table().inputLocked);

        CardTable first = table();
        tap(table().tableGroup, "back");
        until(() -> table().confirmGroup != null);
        tap(table().confirmGroup, "reset");
        // Reset replaces the table with a new one, which then needs its own bid and trump pick.
        until(() -> game.getScreen() != first);
        bidAndPick("s0");
        tap(table().tableGroup, "back");
        until(() -> table().confirmGroup != null);
        tap(table().confirmGroup, "yes");
        until(() -> game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void escapeOpensTheQuitDialogOnlyOncePlayHasStarted() {
        startTable(scripted(0), false);
        // Escape pressed while dealing or bidding opens no dialog, as the null confirmGroup after
        // the trump prompt shows.
        press(Input.Keys.ESCAPE);
        until(() -> table().bidGroup != null);
        press(Input.Keys.ESCAPE);
        tap(table().bidGroup, "16");
        until(() -> table().trumpGroup != null);
        assertNull(table().confirmGroup);
        tap(table().trumpGroup, "s0");
        until(() -> table().tableGroup.findActor("back") != null && !table().inputLocked);
        // Escape opens the quit dialog only once play has started and input is unlocked.
        press(Input.Keys.ESCAPE);
        until(() -> table().confirmGroup != null && label(table().confirmGroup, "End Current Progress ?") != null);
    }
}
