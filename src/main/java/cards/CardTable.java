/*
 * Runs one deal of a four-seat trick-taking card game on a scene2d stage, from shuffling through
 * bidding, trump choice and eight tricks per seat to a result panel. show() resets the shared
 * CardGame state and dealCards() gives four cards to each seat. An auction in nextBidTurn and
 * showBidPanel fixes bidWinner and CardGame.bidTarget, and distributeRemaining then sets the
 * trump. startPlay() deals four more cards each, and play loops through advanceTurn, throwCard and
 * resolveTrick until the hands are empty and showRoundSummary() appears. Almost every step starts
 * the next one from a Runnable at the end of an action sequence, so control follows animation
 * timing rather than direct calls. State is split between this object's fields and static CardGame
 * fields such as bidTarget, bidFloor, trumpSuit, trumpOpen and currentSeat.
 */
package cards;

import anim.Easing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.Card;
import app.ui.CardPile;
import app.ui.WidgetFactory;

import game.CardGame;
import game.GameSession;

/**
 * Acts as the Screen for a deal and, through the InputMultiplexer set up in show(), as the
 * fallback key handler; the stage sees each input event first.
 */
public class CardTable extends InputAdapter implements Screen {
	/**
	 * Holds the most recently constructed table; each constructor call overwrites it, so a table
	 * created by Reset or Continue replaces the earlier reference.
	 */
	public static CardTable instance;
	Image trumpIcon;
	/**
	 * Trick points per team: index 0 collects tricks won by piles whose layout is even, index 1
	 * those with an odd layout, chosen in resolveTrick by layout % 2.
	 */
	private int[] scores;
	/**
	 * Sum of sortKey over the four cards of the trick being resolved; set back to 0 before each
	 * sum, so it never carries over between tricks.
	 */
	private int trickScore;
	private Label[] scoreLabels;
	/**
	 * While dealing, dealer is the seat that receives the next card and cardCursor indexes
	 * deckOrder. Both carry on from dealCards into startPlay, so the two 16-card passes use deck
	 * positions 0 to 15 and then 16 to 31.
	 */
	byte dealer, cardCursor;
	/**
	 * Offset of the card being dealt from its pile origin, recomputed from the pile's size just
	 * before the card is added.
	 */
	float dealSpacing;
	/**
	 * Card id taken from deckOrder for the card being dealt; it picks the face sprite from
	 * cardFrames and is passed to the Card.
	 */
	int dealIndex;
	/**
	 * Fifteen slots for bid values 16 plus the slot index. Only slots 0 to 12, bids 16 to 28, are
	 * filled; slots 13 and 14 stay null and every loop over them checks for null.
	 */
	private Image[] bidButtons;
	private Image bidBackdrop, bidDialog, passButton;
	
	private Label bidTitle;
	/**
	 * Seat whose auction turn it is, 0 to 3, wrapped back to 0 by nextBidTurn.
	 */
	private byte bidTurn;
	/**
	 * Random value 0 to 4 drawn for each CPU bid decision; only 4 allows a raise.
	 */
	private byte bidRoll;
	/**
	 * Recomputed from the seats' passed flags right before each use, so a stale value is never
	 * read.
	 */
	boolean biddingDone;
	
	/**
	 * Landing spot for the card being thrown, chosen per layout in throwCard.
	 */
	float throwX,throwY;
	/**
	 * Card that takes the current trick. Delayed Runnables in resolveTrick read it long after it
	 * is set, and it is nulled only when the next trick starts.
	 */
	Card winningCard;
	/**
	 * Set by pause() and cleared by resume(); while true, render() stops advancing actions.
	 */
	boolean paused;
	
	/**
	 * While true, Back and Escape in keyDown do nothing. Dialogs set it when they open and clear
	 * it when they close or switch screens.
	 */
	boolean inputLocked;
	/**
	 * Vertical anchors for the multi-round summary table and its buttons, picked in
	 * showRoundSummary from CardGame.roundNumber.
	 */
	float summaryY, summaryButtonY;
	/**
	 * Sums of boardGrid columns 0 and 1 over the finished deals, rebuilt each time the summary is
	 * drawn.
	 */
	int teamTotal, opponentTotal;
	
	/**
	 * Overlay groups, each null while its panel is not built; dispose() clears and removes
	 * whichever are still set.
	 */
	Group summaryGroup,bidGroup,trumpGroup,noMatchGroup,confirmGroup;
	private Sprite backCard;
	private Sprite[] cardFrames;
	/**
	 * The four hands indexed by seat, also used for each seat's label box, which shows bids,
	 * Thinking, PASS and the seat's running trick points.
	 */
	private CardPile[] bidders;

	/**
	 * Pile of the last seat to place a bid; null until the first bid of the auction.
	 */
	private CardPile bidWinner;
	private Image deckImage;
	private Image bidAnnounce;
	private Image turnArrow;
	private Label bidLabel;
	private Container turnIndicator;
	public Stage stage;
	/**
	 * Asset manager handed in by the caller; every image built through WidgetFactory here is
	 * loaded through it.
	 */
	public AssetManager game;
	/**
	 * Stage layers in draw order: tableGroup at the back, then the hands in playerGroup, then
	 * centerGroup for labels and banners. Dialog groups are added to the stage later and so are
	 * drawn above all three.
	 */
	Group tableGroup,playerGroup,centerGroup;
	private Group backgroundGroup;

	/**
	 * Card ids 0 to 31 in shuffled order, filled once by dealCards.
	 */
	private ArrayList<Integer> deckOrder;
	/**
	 * Cards of the trick in progress, in play order. Index 0 is the lead card, whose group every
	 * follower must match when able.
	 */
	private ArrayList<Card> playedCards;
	/**
	 * Seats already checked for the rank 4 and rank 5 trump pair, at most one entry per seat.
	 */
	private ArrayList<Byte> marriages;

	/**
	 * Only builds the three stage layers and the background layer; no assets are loaded until
	 * show(). The background goes on CardGame.overlayStage, which render() draws first, so it sits
	 * behind every card.
	 */
	public CardTable(Stage passedStage, AssetManager passedGame) {
		this.stage = passedStage;
		this.game = passedGame;
		instance = this;
		tableGroup = new Group();
		stage.addActor(tableGroup);
		playerGroup = new Group();
		stage.addActor(playerGroup);
		centerGroup = new Group();
		stage.addActor(centerGroup);
		
		backgroundGroup = new Group();
		CardGame.overlayStage.addActor(backgroundGroup);

		deckOrder = new ArrayList<>();
		playedCards = new ArrayList<>();
		marriages = new ArrayList<>();
	}

	/**
	 * Only clears the flag; actions resume on the next render().
	 */
	@Override
	public void resume () {
		paused = false;
	}

	/**
	 * Only sets the flag; render() keeps drawing the frozen scene.
	 */
	@Override
	public void pause () {
		paused = true;
	}

	/**
	 * Resets the round state, loads the card back and the 32 face sprites, builds the four hands
	 * and starts dealing. Faces are loaded as c0.png through c31.png, so a card id from deckOrder
	 * doubles as its index into cardFrames.
	 */
	@Override
	public void show() {
		// No bid stands yet. A floor of 15 leaves every bid button from 16 upward enabled on the
		// first showing of the bid panel.
		CardGame.bidTarget = 0;
		CardGame.bidFloor = 15;
		bidWinner = null;
		CardGame.trumpOpen = false;
		scores = new int[]{0, 0};
		CardGame.trumpAsked = false;
		// -1 marks no trump chosen; distributeRemaining checks for it before asking for a trump.
		CardGame.trumpSuit = -1;

		CardGame.marriageFound = null;
		marriages.clear();
		scoreLabels = new Label[2];

		// The banner call is skipped when no session is set.
		final GameSession session = CardGame.instance.session;
		if (session != null)
			session.showBanner(true,false);
		
		WidgetFactory.addImageWithLoader(backgroundGroup, CardGame.assetPrefix+CardGame.backgroundImage, 0, 0, CardGame.designWidth,CardGame.designHeight, 1.0f, 1.0f, true, Touchable.disabled, game);
		backCard = WidgetFactory.loadDrawable(CardGame.assetPrefix+CardGame.cardBackImage,game);
		cardFrames = new Sprite[32];
		for(byte n = 0; n < cardFrames.length; n = (byte)(n + 1)) {
			cardFrames[n] = WidgetFactory.loadDrawable(CardGame.assetPrefix+"c"+n+".png",game);
		}

		// The deck image starts at the origin; dealCards slides it to the centre before the first
		// card leaves it.
		deckImage = WidgetFactory.addImageFromRegion(tableGroup, backCard,0,0, CardGame.cardWidth, CardGame.cardHeight, 1.0f, 1.0f, true, Touchable.disabled);

		bidders = new CardPile[4];
		for(byte n = 0; n < bidders.length; n = (byte)(n + 1)) {
			// The fifth argument is the seat index n. The code elsewhere treats pile.layout as the
			// seat index, for example when it looks up bidders[winningCard.pile.layout].
			bidders[n] = new CardPile(tableGroup, centerGroup, CardGame.seatNames[n],CardGame.tinyFont, n, n == 0 ? "You":n==1?"Left" : n == 2 ? "Top" : "Right");
		}
		// Only logs the first pointer's taps and returns false, so the touch is not consumed.
		centerGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer == 0) {
					System.out.println(" inside touch down of beaker ");
				}
				return false;
				
			}
		});

		dealCards();
		// The input processor, the stage then this screen for Back and Escape, is installed after
		// dealing has already started.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
	}

	/**
	 * Asks a user void in the lead suit whether to open trump. The dialog slides in from the
	 * right. inputLocked keeps the back key from stacking the quit dialog on top of it, and the
	 * hand takes no taps until the answer's advanceTurn re-enables it.
	 */
	public void showNoMatchDialog(){
		// The dialog starts one scaled screen width to the right and slides in over 0.5 seconds;
		// its full-screen backdrop stays hidden until the slide ends.
		noMatchGroup = new Group();
		stage.addActor(noMatchGroup);
		noMatchGroup.setPosition(CardGame.designWidth * CardGame.uiScale, 0);
		inputLocked = true;
		playerGroup.setTouchable(Touchable.disabled);
		final Image backdrop = WidgetFactory.addNamedImage(noMatchGroup,CardGame.assetPrefix+"transparent.png", - CardGame.designWidth * CardGame.uiScale, -CardGame.designHeight * CardGame.uiScale, 2 * CardGame.uiScale * CardGame.designWidth, 2 * CardGame.uiScale * CardGame.designHeight, 1.0f,false,Touchable.disabled,null,game);

		WidgetFactory.addTintedNamedImage(noMatchGroup,CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.05f * CardGame.designWidth, CardGame.designHeight * 0.43f, 0.9f * CardGame.designWidth,  CardGame.designWidth * 0.35f, 1.0f, true,Touchable.disabled,null,game);
		WidgetFactory.addSquareLabel(noMatchGroup,"you  have  no  matching  card ".toUpperCase(),CardGame.tinyFont,Color.WHITE,0.47f * CardGame.designWidth, CardGame.designHeight * 0.595f,CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);

		WidgetFactory.addSquareLabel(noMatchGroup,"do you open trump suit ?".toUpperCase(),CardGame.tinyFont,Color.WHITE,0.47f * CardGame.designWidth, CardGame.designHeight * 0.55f,CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
		final String[] passButtonNames = {"Yes", "No"};
		// The two buttons sit 0.55 design widths apart. Their names are the lower-cased captions,
		// yes and no, which the tap handler compares against.
		for(byte c = 0; c < passButtonNames.length; c = (byte)(c + 1)) {
			final Image passButton = WidgetFactory.addNamedImage(noMatchGroup,CardGame.assetPrefix+"newbtn.png", CardGame.designWidth * 0.1f + c * (0.55f * CardGame.designWidth), CardGame.designHeight * 0.43f, 0.25f * CardGame.designWidth, 0.125f * CardGame.designWidth, 1.0f,true,Touchable.enabled,passButtonNames[c].toLowerCase(),game);
			passButton.setUserObject(WidgetFactory.addNamedLabelContainer(noMatchGroup,passButtonNames[c],CardGame.mediumLargeFont,Color.WHITE,passButton.getX() + passButton.getWidth() * 0.38f,passButton.getY() + passButton.getHeight() * 0.85f,CardGame.designWidth * 0.05f,true,Touchable.disabled, false, 2, ""));

		}
		// The tap listener is attached only after the slide-in, so taps during the animation do
		// nothing.
		noMatchGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f,Easing.smooth),Actions.run(new Runnable() {
			@Override
			public void run() {
				backdrop.setVisible(true);
				noMatchGroup.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						final Actor noMatchButton = noMatchGroup.hit(x, y, true);
						if(noMatchButton != null && noMatchButton.getName() != null) {
							// Disabling the group at once stops a second tap from answering again
							// while the press animation runs.
							noMatchGroup.setTouchable(Touchable.disabled);
							if(!CardGame.soundOn)CardGame.clickSound.play();
							Container k = (Container) noMatchButton.getUserObject();
							if(k != null)k.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1.0f,1.0f,0.1f)));
							noMatchButton.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {
								@Override
								public void run() {
									if("yes".equals(noMatchButton.getName())){
										CardGame.trumpOpen = true;
										CardGame.trumpAsked = true;
										backdrop.setVisible(false);
										if(!CardGame.soundOn)CardGame.trumpSound.play();
										
										// Tints yellow every trump card in the user's hand (the
										// pile with layout 0) and every trump already on the
										// table, now that trump is open.
										for(byte h = 0; h < bidders.length; h = (byte)(h + 1)) {
											CardPile p = bidders[h];
											if(p != null && p.layout == 0) {
												for(byte u = 0; u < p.cards.size(); u = (byte)(u+1)) {
													Card card = p.cards.get(u);
													if(card != null && card.group == CardGame.trumpSuit){
														card.setColor(Color.YELLOW);
													}
												}
											}
										}

										for(byte m = 0; m < playedCards.size(); m = (byte)(m+1)) {
											Card card = playedCards.get(m);
											if(card != null) {
												if(CardGame.trumpOpen && card.group == CardGame.trumpSuit) {
													card.setColor(Color.YELLOW);
												}
											}
										}

										// Slides out to the right and then re-runs advanceTurn for
										// the same seat without moving on. With trumpAsked now
										// true, that call skips this dialog and enables the whole
										// hand.
										noMatchGroup.addAction(Actions.sequence(Actions.moveTo(CardGame.designWidth * CardGame.uiScale,0.0f,0.5f, Easing.quick),Actions.run(new Runnable() {
											@Override
											public void run() {
												inputLocked = false;
												advanceTurn(false);
												if (noMatchGroup != null) {
													noMatchGroup.clear();
													noMatchGroup.remove();
													noMatchGroup = null;
												}
											}
										})));
									}else{
										// A No answer leaves trump closed; the void seat then
										// plays any card.
										CardGame.trumpOpen = false;
										// Both answers set trumpAsked, so the dialog appears at
										// most once per game.
										CardGame.trumpAsked = true;
										noMatchGroup.addAction(Actions.sequence(Actions.moveTo(CardGame.designWidth * CardGame.uiScale,0.0f,0.5f, Easing.quick),Actions.run(new Runnable() {
											@Override
											public void run() {
												inputLocked = false;
												advanceTurn(false);
												if (noMatchGroup != null) {
													noMatchGroup.clear();
													noMatchGroup.remove();
													noMatchGroup = null;
												}
											}
										})));
									}

								}
							})));
						}
						return true;
					}
				});
			}
		})));
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		// The camera is recentred on a fixed point after every viewport update, since update can
		// move the camera.
		stage.getCamera().position.x = 360.0f;
		stage.getCamera().position.y = 640.0f;
		stage.getCamera().update();
	}

	/**
	 * Runs once the trump is fixed. It moves the trump icon to the corner, deals the second 16
	 * cards, then builds the play HUD and hands the first turn to advanceTurn.
	 */
	public void startPlay() {
		if(trumpIcon != null) {
			// Shrinks the icon to 0.6 scale and moves it to the left edge at the same time; the
			// Runnable that follows is empty.
			trumpIcon.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.6f, 0.6f, 0.4f),Actions.moveTo(CardGame.designWidth * 0.025f, CardGame.designHeight * 0.7f, 0.5f, Easing.smooth)),Actions.run(new Runnable() {
				@Override
				public void run() {
					
				}
			})));
		}
		
		// The same dealing step as in dealCards, carried on from cardCursor 16. Because dealer
		// cycles 0 to 3, sixteen repeats give every seat exactly four more cards.
		tableGroup.addAction(Actions.sequence(Actions.delay(0.75f),Actions.repeat(16, Actions.sequence(Actions.run(new Runnable() {
			@Override
			public void run() {
				final CardPile pile = bidders[dealer];
				// The offset uses the hand size before addCard. With 5 cards already held and gap
				// g, the new card lands 5g right of an even-layout pile's origin, or 2.5g above an
				// odd-layout pile's origin.
				dealSpacing = pile.cards.size() * CardGame.gap;
				dealIndex = deckOrder.get(cardCursor);
				final Card card = new Card(playerGroup, backCard, cardFrames[dealIndex], dealIndex, pile,deckImage.getX(),deckImage.getY(),CardGame.cardWidth,CardGame.cardHeight,1.0f,Touchable.enabled);
				pile.addCard(card);
				dealer++;
				cardCursor++;
				if(dealer > 3)dealer = 0;
				// Once all 32 ids have been used, the deck image leaves the table.
				if(cardCursor > 31)deckImage.remove();

				float moveX = pile.layout % 2 == 0 ? pile.x + dealSpacing: pile.x;
				float moveY = pile.layout % 2 == 0 ? pile.y : pile.y + dealSpacing / 2;
				
				card.addAction(Actions.sequence(Actions.moveTo(moveX, moveY, CardGame.animationSpeed),Actions.run(new Runnable() {
					@Override
					public void run() {
						pile.arrange();
						// Only the user's cards (layout 0) get a flip: scale X down to 0, call
						// showBack while the card is edge-on, then scale back to 1.
						if(card.pile.layout == 0) {
							card.addAction(Actions.sequence(Actions.scaleTo(0,1,0.1f),Actions.run(new Runnable() {
								@Override
								public void run() {
									card.showBack();
									
								}
							}),Actions.scaleTo(1,1,0.1f)));
						}
					}
				})));
			}
		}),Actions.delay(CardGame.animationSpeed))),Actions.delay(0f),Actions.run(new Runnable() {
			@Override
			public void run() {
				System.out.println(" all card  has been distributed now start play  ");
				// The Back button is named back, which the tableGroup listener below matches
				// case-insensitively.
				Actor backBtn = WidgetFactory.addNamedImage(tableGroup, CardGame.assetPrefix+"newbtn.png", CardGame.designWidth * 0.85f, CardGame.designHeight * 0.80f, CardGame.designWidth * 0.14f, CardGame.designWidth * 0.09f, 1.0f,true,Touchable.enabled,"back",game);
				backBtn.setUserObject(WidgetFactory.addNamedLabelContainer(tableGroup,"Back",CardGame.tinyFont,Color.WHITE,backBtn.getX() + backBtn.getWidth() * 0.34f,backBtn.getY() + backBtn.getHeight() * 0.825f,CardGame.designWidth * 0.05f,true,Touchable.disabled, false, 2, ""));

				// The listener is on the whole tableGroup and acts only on named hits. It returns
				// false, so the touch is not consumed.
				tableGroup.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						if(pointer == 0){
							final Actor backButton = tableGroup.hit(x, y, true);
							if(backButton != null && backButton.getName() != null){
								// tableGroup stays untouchable from here until the quit dialog's
								// No path sets it back to childrenOnly.
								tableGroup.setTouchable(Touchable.disabled);
								if(!CardGame.soundOn)CardGame.clickSound.play();
								Container k = (Container) backButton.getUserObject();
								System.out.println(" touch down on group tnine object "+backButton.getName());
								if(k != null){
									k.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
								}
								backButton.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
									@Override
									public void run() {
										// Reset fades the stage out, swaps in a new table and
										// fades back in.
										if("reset".equalsIgnoreCase(backButton.getName())){
											stage.addAction(Actions.sequence(Actions.fadeOut(0.05f),Actions.run(new Runnable() {
												@Override
												public void run() {
													inputLocked = false;
													CardGame.instance.setScreen(new CardTable(stage, game));
												}
											}),Actions.fadeIn(0.05f)));
										}else if("back".equalsIgnoreCase(backButton.getName())){
											showQuitDialog();
										}
									}
								})));
							}
						}
						return false;
					}
				});

				WidgetFactory.addSquareLabel(tableGroup, "Your Team ", CardGame.tinyFont, Color.WHITE, CardGame.designWidth * 0.77f, CardGame.designHeight * 0.235f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);
				WidgetFactory.addSquareLabel(tableGroup, "Opponent ", CardGame.tinyFont, Color.WHITE, CardGame.designWidth * 0.77f, CardGame.designHeight * 0.2f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);
				scoreLabels[0] = WidgetFactory.addSquareLabel(tableGroup, "00", CardGame.tinyFont, Color.WHITE, CardGame.designWidth * 0.935f, CardGame.designHeight * 0.235f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);
				scoreLabels[1] = WidgetFactory.addSquareLabel(tableGroup, "00", CardGame.tinyFont, Color.WHITE, CardGame.designWidth * 0.935f, CardGame.designHeight * 0.2f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);

				// The Round label shows phase + 1 out of roundNumber, and only in multi-round
				// play.
				if(CardGame.roundNumber > 1) {
					WidgetFactory.addSquareLabel(tableGroup,"Round",CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.1f, CardGame.designHeight * 0.86f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
					WidgetFactory.addSquareLabel(tableGroup,(CardGame.phase+1)+" / "+CardGame.roundNumber,CardGame.tinyFont,Color.WHITE, CardGame.designWidth * 0.1f, CardGame.designHeight * 0.83f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				}
				turnArrow = WidgetFactory.addImageWithLoader(centerGroup, CardGame.assetPrefix+"hand.png", 0, 0, CardGame.designWidth * 0.1f, CardGame.designWidth * 0.09f, 1.0f, 1.0f, false, Touchable.disabled, game);
				for(byte x = 0; x < bidders.length; x = (byte)(x + 1)) {
					CardPile pile = bidders[x];
					// Sorts every hand and clears the seat label boxes, which held bids or PASS,
					// so they can show trick points.
					pile.sortAndAnimate();
					pile.setLabelText(pile.valueBox, "");
				}

				turnIndicator = WidgetFactory.addNamedLabelContainer(centerGroup, "", CardGame.tinyFont, Color.YELLOW, 0, 0, CardGame.designWidth * 0.025f, false, Touchable.disabled, false, 2, "");

				// Dealing and bidding are over, so Back is allowed again.
				inputLocked = false;
				// advanceTurn(true) steps one seat past the dealer, so the seat after the dealer
				// leads. Example: dealerSeat 3 gives currentSeat 3, which steps to 4 and wraps to
				// 0, so the user leads.
				advanceTurn(true);
				playerGroup.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						if(pointer == 0) {
							Actor block = playerGroup.hit(x, y, true);
							// playerGroup holds every seat's cards, in hand and on the table, so
							// only a card still in the current seat's hand is thrown.
							if(block != null && block instanceof Card && bidders[CardGame.currentSeat].cards.contains(block)) {
								System.out.println(" touch card "+block);
								// The hand goes untouchable for the throw; advanceTurn enables it
								// again on the user's next turn.
								playerGroup.setTouchable(Touchable.disabled);
								Card card = (Card)block;
								throwCard(card);
								CardPile p = bidders[CardGame.currentSeat];
								// Resets colour and touchability of the cards still held, so grey
								// from the follow-suit rule does not linger. The group itself
								// stays disabled until the next user turn.
								for(byte z = 0; z < p.cards.size(); z = (byte)(z + 1)) {
									Card card1 = p.cards.get(z);
									if(card1 != null) {
										if(CardGame.trumpOpen && card1.group == CardGame.trumpSuit) {
											card1.setColor(Color.YELLOW);
											card1.setTouchable(Touchable.enabled);
										}else{
											if(card1 !=  null) {
												card1.setColor(Color.WHITE);
											}
											if(card1 !=  null) {
												card1.setTouchable(Touchable.enabled);
											}
										}
									}
								}
								
							}
						}
						return false;

					}
				});
			}
		})));
	}

	/**
	 * Clears and removes every layer and any dialog group still set. Groups that a flow has
	 * already set to null are skipped.
	 */
	@Override
	public void dispose () {
		if (tableGroup != null) {
			tableGroup.clear();
			tableGroup.remove();
		}
		if (summaryGroup != null) {
			summaryGroup.clear();
			summaryGroup.remove();
		}
		if (playerGroup != null) {
			playerGroup.clear();
			playerGroup.remove();
		}
		if (backgroundGroup != null) {
			backgroundGroup.clear();
			backgroundGroup.remove();
		}
		if (centerGroup != null) {
			centerGroup.clear();
			centerGroup.remove();
		}
		if(bidGroup != null){
			bidGroup.clear();
			bidGroup.remove();
		}

		if(trumpGroup != null){
			trumpGroup.clear();
			trumpGroup.remove();
		}
		if(noMatchGroup != null){
			noMatchGroup.clear();
			noMatchGroup.remove();
		}
		if(confirmGroup != null){
			confirmGroup.clear();
			confirmGroup.remove();
		}
	}

	/**
	 * Moves the auction on by one seat. When move is false, bidTurn is kept, which dealCards uses
	 * to start at a randomly drawn CPU seat. A CPU seat decides after a one-second Thinking flash
	 * and calls back into this method. The user's seat opens the bid panel, whose buttons call
	 * back here or end the auction.
	 */
	public void nextBidTurn (boolean move) {
		System.out.println(CardGame.bidFloor + "  inside bid turn wokr "+CardGame.bidTarget);
		biddingDone = true;

		// If all four seats have passed, the auction ends at once.
		for(byte m = 0; m < bidders.length; m = (byte)(m + 1)) {
			if(!bidders[m].passed) {
				biddingDone = false;
			}
		}

		if(biddingDone) {
			System.out.println(" bidding is finished part1  " + bidWinner);
			System.out.println(" now ready for trumpSuit work ");
			distributeRemaining();
			return;
		}

		if(move)bidTurn++;
		if(bidTurn > 3)bidTurn = 0;
		System.out.println( " bid turn is "+seatName(bidTurn));
		if(!isUserSeat(bidTurn)) {
			final CardPile pile = bidders[bidTurn];
			// A CPU seat that has passed is skipped by recursing with move true.
			if(pile != null && pile.passed) {
				nextBidTurn (true);
				return;
			}
			pile.setLabelText(pile.valueBox, "Thinking");
			// Thinking flashes five times at 0.2 seconds each, about one second, before the
			// decision runs.
			pile.valueBox.addAction(Actions.sequence(Actions.repeat(5,Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.05f),Actions.fadeIn(0.05f))),Actions.run(new Runnable() {
				@Override
				public void run() {
					pile.setLabelText(pile.valueBox, "");
					// The raise branch needs 4 out of 0 to 4, about one decision in five while a
					// bid stands.
					bidRoll = (byte)CardGame.random.nextInt(5);
					// With no bid standing, the CPU must open at 16. This also lifts bidFloor, so
					// the user's 16 button is greyed out on the next showing.
					if(CardGame.bidTarget == 0) {
						CardGame.bidFloor = 16;
						CardGame.bidTarget = 16;
						bidWinner = pile;
						pile.setLabelText(pile.valueBox, CardGame.bidTarget+"");
					}else if(bidRoll == 4 && CardGame.bidFloor < 28){
						// A raise adds 1 to 3 to bidFloor, capped at 28. With bidFloor 18 the bid
						// becomes 19, 20 or 21. At 28 no raise is left, so the CPU passes.
						CardGame.bidTarget  = (byte)(CardGame.bidFloor + 1 + CardGame.random.nextInt(3));
						// Example: with bidFloor 27 and a random step of 2, the sum 27 + 1 + 2 =
						// 30 is cut to 28.
						if(CardGame.bidTarget > 28)CardGame.bidTarget = 28;
						CardGame.bidFloor = CardGame.bidTarget;
						pile.setLabelText(pile.valueBox, CardGame.bidTarget+"");
						bidWinner = pile;
						
					}else{
						// A passed seat is skipped for the rest of the
						// auction.
						pile.passed = true;
						pile.setLabelText(pile.valueBox,"pass".toUpperCase());
					}

					biddingDone = true;

					// The auction ends when seats 1 to 3 have all passed and a bid stands. The
					// user's own passed flag is not part of this check, and bidWinner is then the
					// last seat that bid.
					for(byte m = 1; m < bidders.length; m = (byte)(m + 1)) {
						if(!bidders[m].passed) {
							biddingDone = false;
						}
					}

					if(biddingDone && CardGame.bidTarget > 0) {
						System.out.println(" bidding is finished part2  " + bidWinner);
						System.out.println(" now ready for next work ");
						distributeRemaining();
						return;
					}
					nextBidTurn(true);
				}
			})));
		}else{ // user
			// The same end-of-auction check runs when the turn reaches the user, before the panel
			// is shown.
			biddingDone = true;

			for(byte m = 1; m < bidders.length; m = (byte)(m + 1)) {
				if(!bidders[m].passed) {
					biddingDone = false;
				}
			}

			if(biddingDone && CardGame.bidTarget > 0) {
				System.out.println(" bidding is finished part 3  " + bidWinner);
				System.out.println(" now ready for next trumpSuit work part 2 ");
				distributeRemaining();
				return;
			}

			// The panel is shown only to a user who has not passed; otherwise the turn moves on.
			if(!bidders[0].passed) {
				System.out.println(" going for user bid ");
				showBidPanel();
			}else{
				System.out.println(" going to bid turn work ");
				nextBidTurn (true);
			}
		}
	}

	/**
	 * On the first call it builds the bid dialog and slides it up from below. Later calls slide
	 * the existing group back in, show Pass, and grey out bids at or below CardGame.bidFloor.
	 */
	public void showBidPanel() {
		if (bidGroup == null) {
			bidGroup = new Group();
			stage.addActor(bidGroup);
			bidGroup.setPosition(0, -CardGame.designHeight * CardGame.uiScale);
			// Fifteen slots form a 3 by 5 grid, but only bids up to 28 get a button.
			bidButtons = new Image[15];
			bidBackdrop = WidgetFactory.addNamedImage(bidGroup, CardGame.assetPrefix+"transparent.png", - CardGame.designWidth * CardGame.uiScale, -CardGame.designHeight * CardGame.uiScale, 2 * CardGame.uiScale * CardGame.designWidth, 2 * CardGame.uiScale * CardGame.designHeight, 1.0f,false,Touchable.disabled,null,game);

			bidDialog = WidgetFactory.addTintedNamedImage(bidGroup, CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.025f * CardGame.designWidth, CardGame.designHeight * 0.35f, 0.95f * CardGame.designWidth,  0.7f * CardGame.designWidth, 1.0f, true,Touchable.disabled,null,game);
			bidTitle = WidgetFactory.addSquareLabel(bidGroup, "Select  Your  Bid".toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.47f, CardGame.designHeight * 0.695f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
			for(byte r = 0; r < 3; r = (byte)(r + 1)) {
				for(byte c = 0; c < 5; c = (byte)(c + 1)) {
					// Row r and column c give slot r * 5 + c and bid 16 plus the slot. Example: r
					// 2, c 2 is slot 12, bid 28, the last button made; slots 13 and 14 fail the
					// bidv < 29 test.
					int value = (r * 5) + c;
					int bidv = value + 16;
					if(bidv < 29) {
						// The button's name is the bid as a string; the tap handler parses it back
						// with Integer.parseInt.
						bidButtons[value] = WidgetFactory.addNamedImage(bidGroup, CardGame.assetPrefix+"block.png", CardGame.designWidth * 0.09f + c * (0.176f * CardGame.designWidth), CardGame.designHeight * 0.57f - r * (0.16f * CardGame.designWidth), CardGame.designWidth * 0.1f, CardGame.designWidth * 0.1f, 1.0f, true, Touchable.enabled, ""+ (value+16), game);
						bidButtons[value].setUserObject(WidgetFactory.addNamedLabelContainer(bidGroup, ""+bidv, CardGame.tinyFont, Color.WHITE, bidButtons[value].getX() + bidButtons[value].getWidth() * 0.275f, bidButtons[value].getY() + bidButtons[value].getHeight() * 0.75f, CardGame.designWidth * 0.05f, true, Touchable.disabled, false, 2, ""));
						// bidFloor holds the highest bid so far (15 before any bid), so only
						// higher bids stay tappable.
						if(bidv <= CardGame.bidFloor) {
							bidButtons[value].setColor(Color.GRAY);
							bidButtons[value].setTouchable(Touchable.disabled);
							Container bidBlock = (Container) bidButtons[value].getUserObject();
							bidBlock.getActor().setColor(Color.GRAY);
						}
					}
				}
			}
			// Pass is visible only when a bid already stands. Whoever opens the auction from this
			// panel must therefore bid.
			passButton = WidgetFactory.addNamedImage(bidGroup, CardGame.assetPrefix+"newbtn.png", CardGame.designWidth * 0.65f, CardGame.designHeight * 0.3875f, CardGame.designWidth * 0.22f, CardGame.designWidth * 0.11f, 1.0f,CardGame.bidTarget > 0,Touchable.enabled,"pass",game);
			passButton.setUserObject(WidgetFactory.addNamedLabelContainer(bidGroup,"pass".toUpperCase(),CardGame.normalFont,Color.WHITE,passButton.getX() + passButton.getWidth() * 0.38f,passButton.getY() + passButton.getHeight() * 0.825f,CardGame.designWidth * 0.05f,CardGame.bidTarget > 0,Touchable.disabled, false, 2, ""));

			// The tap listener is attached once, after the first slide-in, and serves every later
			// showing of the same group.
			bidGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f,Easing.smooth),Actions.run(new Runnable() {
				@Override
				public void run() {
					bidBackdrop.setVisible(true);
					bidGroup.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							if(pointer == 0) {
								final Actor bidButton = bidGroup.hit(x, y, true);
								if(bidButton != null && bidButton.getName() != null) {
									System.out.println(" touch down on bid "+bidButton);
									// The group goes untouchable at once so one showing takes one
									// answer; the next showBidPanel call restores childrenOnly.
									bidGroup.setTouchable(Touchable.disabled);
									
									Container k = (Container) bidButton.getUserObject();
									if(k != null)k.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1.0f,1.0f,0.1f)));
									
									if(!CardGame.soundOn)CardGame.clickSound.play();
									
									bidButton.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {
										@Override
										public void run() {
											bidBackdrop.setVisible(false);
											if(bidButton.getName().equalsIgnoreCase("pass")) {
												System.out.println(" you have passed the bid ");
												bidders[0].passed = true;
												bidders[0].setLabelText(bidders[0].valueBox,"PASS");
												// The flag stays true only when seats 1 to 3 have
												// all passed. The auction moves on only while some
												// CPU is still in.
												boolean foundNeedTurn = true;
												for(byte m = 1; m < bidders.length; m = (byte)(m + 1)) {
													if(!bidders[m].passed) {
														foundNeedTurn = false;
													}
												}
												if(!foundNeedTurn) {
													nextBidTurn(true);
												}
											}else{
												// The chosen bid becomes both the target (bidTarget)
												// and the new floor (bidFloor). It is 28 at most, so
												// the byte cast keeps it intact.
												CardGame.bidFloor = CardGame.bidTarget = (byte)Integer.parseInt(bidButton.getName());
												bidWinner = bidders[0];
												bidders[0].setLabelText(bidders[0].valueBox, CardGame.bidTarget+"");

												boolean foundNeedTurn = true;
												for(byte m = 1; m < bidders.length; m = (byte)(m + 1)) {
													if(!bidders[m].passed) {
														foundNeedTurn = false;
													}
												}

												// With every CPU seat out, the user's bid wins the
												// auction and play setup starts.
												if(foundNeedTurn) {
													System.out.println(" you win the bid part4");
													distributeRemaining();
												}else{
													nextBidTurn(true);
												}
												
											}
											// Slides the panel off to the left, where it stays.
											// The next showBidPanel call moves it back to 0,0.
											bidGroup.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale,0.0f,0.5f, Easing.smooth)));
										}
									})));
								}
							}
							return false;
						}
					});
				}
			})));
		}else{
			if(bidGroup != null) {
				bidGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f,Easing.smooth),Actions.run(new Runnable() {
					@Override
					public void run() {
						bidBackdrop.setVisible(true);
						// Taps were disabled when the last answer was given; childrenOnly lets the
						// buttons receive them again.
						bidGroup.setTouchable(Touchable.childrenOnly);
						if(passButton != null) {
							// On re-showing, Pass and its caption are made visible regardless of
							// bidTarget.
							passButton.setVisible(true);
							((Actor)passButton.getUserObject()).setVisible(true);
						}
						for(byte o = 0; o < bidButtons.length; o = (byte)(o + 1)) {
							Image bidButton = bidButtons[o];
							if(bidButton != null) {
								int value = Integer.parseInt(bidButton.getName());
								// Example: after a bid of 18, bidFloor is 18, so buttons 16, 17
								// and 18 turn grey and untappable. Buttons greyed earlier are
								// never re-enabled, which fits a floor that only rises.
								if(value <= CardGame.bidFloor) {
									bidButton.setColor(Color.GRAY);
									((Container)bidButton.getUserObject()).getActor().setColor(Color.GRAY);
									bidButton.setTouchable(Touchable.disabled);
								}
							}
						}
					}
				})));
			}
		}
	}

	/**
	 * Hands the trick turn to CardGame.currentSeat, stepping one seat on when move is true and
	 * wrapping past 3 to 0. For the user it enables playerGroup and marks which cards may be
	 * played. For a CPU it waits 0.6 seconds and throws a card chosen by fixed rules. The next
	 * call comes from throwCard once the thrown card lands.
	 */
	public void advanceTurn(boolean move) {
		if(move) {
			CardGame.currentSeat++;

		}
		if(CardGame.currentSeat > 3) {
			CardGame.currentSeat = 0;
		}

		// The hand is disabled and the turn markers are reset first, so only the branch below can
		// enable the hand again.
		playerGroup.setTouchable(Touchable.disabled);
		turnArrow.setVisible(false);
		turnArrow.clearActions();
		turnArrow.setRotation(0);

		if(turnIndicator != null) {
			turnIndicator.setVisible(false);
			turnIndicator.clearActions();
			turnIndicator.setRotation(0);
		}
		
		if(isUserSeat(CardGame.currentSeat)) {
			System.out.println(" user turn ");

			playerGroup.setTouchable(Touchable.childrenOnly);
			final CardPile pile = bidders[CardGame.currentSeat];
			if(turnIndicator != null) {
				turnIndicator.setVisible(true);
				turnIndicator.setPosition(CardGame.designWidth * 0.46f, CardGame.designHeight * 0.2f);
				turnIndicator.setRotation(0);
				((Label)turnIndicator.getActor()).setText("Your Turn".toUpperCase());
				// clearActions above leaves the indicator with no actions, so each turn starts a
				// fresh sway of 0.1 design widths every 0.4 seconds.
				if(turnIndicator.getActions().size  == 0) {
					turnIndicator.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-CardGame.designWidth * 0.1f,0, 0.4f), Actions.moveBy(CardGame.designWidth * 0.1f,0, 0.4f))));
				}
			}

			// With one card left it is thrown automatically; nextInt(1) always picks index 0.
			if(pile.cards.size() == 1) {
				playerGroup.setTouchable(Touchable.disabled);
				throwCard(pile.cards.get(CardGame.random.nextInt(pile.cards.size())));
			}else {
				// When leading, any card may be played: trump cards are tinted yellow once trump
				// is open, the rest white.
				if (playedCards.size() == 0) {
					for (byte y = 0; y < pile.cards.size(); y = (byte) (y + 1)) {
						Card card1 = pile.cards.get(y);

						if (CardGame.trumpOpen && card1.group == CardGame.trumpSuit) {
							card1.setColor(Color.YELLOW);
							card1.setTouchable(Touchable.enabled);
						}else{
							if(card1 !=  null) {
								card1.setColor(Color.WHITE);
							}
							if(card1 !=  null) {
								card1.setTouchable(Touchable.enabled);
							}
						}
					}
				}else if(playedCards.size() > 0) {
					// The first played card's group is the lead suit. Groups 0 to 3 map to
					// group0Cards through group3Cards.
					byte suit =playedCards.get(0).group ;
					ArrayList<Card> suitCards;
					// Picks the hand's card list for the lead group; any group value other than 0,
					// 1 or 2 falls through to group3Cards.
					if(suit == 0) {
						suitCards = pile.group0Cards;
					} else if(suit == 1) {
						suitCards = pile.group1Cards;
					} else if(suit == 2) {
						suitCards = pile.group2Cards;
					} else {
						suitCards = pile.group3Cards;
					}

					// A hand holding the lead group must follow it: only those cards stay
					// touchable, and the rest turn grey.
					if(suitCards != null && suitCards.size() > 0) {
						for (byte y = 0; y < pile.cards.size(); y++) {
							Card card1 = pile.cards.get(y);
							if (!suitCards.contains(card1)) {
								card1.setColor(Color.GRAY);
								card1.setTouchable(Touchable.disabled);
							}else{
								if(CardGame.trumpOpen && card1.group == CardGame.trumpSuit) {
									card1.setColor(Color.YELLOW);
									card1.setTouchable(Touchable.enabled);
								}else{
									card1.setColor(Color.WHITE);
									card1.setTouchable(Touchable.enabled);
								}
							}
						}
					}else if(suitCards != null && suitCards.size() == 0) {
						// The hand holds no card of the lead group.
						System.out.println(" not having same suit");
						// The first void of the deal asks about trump and stops here. The dialog's
						// answer calls advanceTurn(false) for this same seat.
						if(!CardGame.trumpAsked){
							showNoMatchDialog();
							return;
							
						}else{
							// Trump was already asked about, so any card may be played, trump ones
							// tinted yellow.
							for (byte y = 0; y < pile.cards.size(); y++) {
								Card card1 = pile.cards.get(y);
								if(CardGame.trumpOpen && card1.group == CardGame.trumpSuit) {
									card1.setColor(Color.YELLOW);
									card1.setTouchable(Touchable.enabled);
								}else{
									card1.setColor(Color.WHITE);
									card1.setTouchable(Touchable.enabled);
								}
							}
						}

					}
				}
			}
		}else{
			// The CPU's turn marker is placed and rotated per seat: 180 degrees at the top, 270 on
			// the left, 90 on the right, each swaying along its own edge.
			if(turnIndicator != null && CardGame.currentSeat == 2) {
				turnIndicator.setVisible(true);
				turnIndicator.setPosition(CardGame.designWidth * 0.48f, CardGame.designHeight * 0.71f);
				turnIndicator.setRotation(180);
				((Label)turnIndicator.getActor()).setText("Top Turn".toUpperCase());
				if(turnIndicator.getActions().size  == 0) {
					turnIndicator.addAction(Actions.forever(Actions.sequence(Actions.moveBy(CardGame.designWidth * 0.1f,0, 0.4f), Actions.moveBy(-CardGame.designWidth * 0.1f,0, 0.4f))));
				}
			}else if(turnIndicator != null && CardGame.currentSeat == 1) {

				turnIndicator.setVisible(true);
				turnIndicator.setPosition(CardGame.designWidth * 0.2f, CardGame.designHeight * 0.48f);
				turnIndicator.setRotation(270);
				((Label)turnIndicator.getActor()).setText("Left Turn".toUpperCase());
				if(turnIndicator.getActions().size  == 0) {
					turnIndicator.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,-CardGame.designWidth * 0.1f, 0.4f), Actions.moveBy(0,CardGame.designWidth * 0.1f, 0.4f))));
				}
			}else if(turnIndicator != null && CardGame.currentSeat == 3) {
				turnIndicator.setVisible(true);
				turnIndicator.setPosition(CardGame.designWidth * 0.73f, CardGame.designHeight * 0.48f);
				turnIndicator.setRotation(90);
				((Label)turnIndicator.getActor()).setText("Right Turn".toUpperCase());
				if(turnIndicator.getActions().size  == 0) {
					turnIndicator.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,CardGame.designWidth * 0.1f, 0.4f), Actions.moveBy(0,-CardGame.designWidth * 0.1f, 0.4f))));
				}
			}

			// The 0.6-second delay keeps a CPU play from landing the instant the previous card
			// arrives.
			tableGroup.addAction(Actions.sequence(Actions.delay(0.6f),Actions.run(new Runnable() {
				@Override
				public void run() {
					System.out.println(" cpu turn "+CardGame.currentSeat);
					final CardPile pile = bidders[CardGame.currentSeat];
					// A leading CPU throws a random card.
					if(playedCards.size() == 0) {
						throwCard(pile.cards.get(CardGame.random.nextInt(pile.cards.size())));
					}else if(playedCards.size() > 0) {
						// maxCard ends as the played card with the lowest rank in the lead group;
						// lower rank is stronger, as in resolveTrick. Trump cards are not
						// considered here.
						Card maxCard = playedCards.get(0);
						byte suit = maxCard.group;
						ArrayList<Card> suitCards;
						if(suit == 0) {
							suitCards = pile.group0Cards;
						} else if(suit == 1) {
							suitCards = pile.group1Cards;
						} else if(suit == 2){
							suitCards = pile.group2Cards;
						} else {
							suitCards = pile.group3Cards;
						}
						if(suitCards != null && suitCards.size() > 0) {
							for (byte n = 0; n < playedCards.size(); n = (byte) (n + 1)) {
								Card card = playedCards.get(n);
								if (card != null) {
									if (card.group == maxCard.group && card.rank < maxCard.rank) {
										maxCard = card;
									}
								}
							}
							// acceptCard ends as the last held lead-group card with a lower rank
							// than maxCard, or null if none has one.
							Card acceptCard = null;
							for (byte m = 0; m < suitCards.size(); m = (byte) (m + 1)) {
								Card card = suitCards.get(m);
								if (card != null && maxCard != null) {
									if (card.group == maxCard.group && card.rank < maxCard.rank) {
										acceptCard = card;
									}
								}
							}

							// If any held lead-group card ranks below maxCard, the first card of
							// suitCards is thrown; otherwise the last one. Example: maxCard rank 3
							// and suitCards ranks 1 then 6 give acceptCard rank 1, so index 0 is
							// thrown.
							if(acceptCard != null){
								throwCard(suitCards.get(0));
							}else {
								throwCard(suitCards.get(suitCards.size()-1));
							}
						}else if(suitCards != null && suitCards.size() == 0 && !CardGame.trumpOpen) {
							// A void CPU facing closed trump opens it itself, with no dialog, and
							// sets trumpAsked so the user is not asked later in the deal.
							CardGame.trumpAsked = true;
							CardGame.trumpOpen = true;
							if(!CardGame.soundOn)CardGame.trumpSound.play();
							for (byte n = 0; n < playedCards.size(); n = (byte) (n + 1)) {
								Card card = playedCards.get(n);
								if (card != null) {
									if(CardGame.trumpOpen && card.group == CardGame.trumpSuit) {
										card.setColor(Color.YELLOW);
									}
								}
							}

							// Picks the hand's list for the trump group; any value other than 0, 1
							// or 2 maps to group3Cards.
							ArrayList<Card> trumpCards;
							if(CardGame.trumpSuit == 0) {
								trumpCards = pile.group0Cards;
							} else if(CardGame.trumpSuit == 1) {
								trumpCards = pile.group1Cards;
							} else if(CardGame.trumpSuit == 2){
								trumpCards = pile.group2Cards;
							} else {
								trumpCards = pile.group3Cards;
							}

							// Throws the last card of the trump list, or a random card when the
							// CPU holds no trump.
							if(trumpCards != null && trumpCards.size() > 0) {
								throwCard(trumpCards.get(trumpCards.size() - 1));
							}else {
								if(pile.cards.size() > 0) {
									throwCard(pile.cards.get(CardGame.random.nextInt(pile.cards.size())));
								}
							}
						}else{
							// Void with trump already open, or no list for the lead group: a
							// random card from the whole hand.
							if(pile.cards.size() > 0) {
								throwCard(pile.cards.get(CardGame.random.nextInt(pile.cards.size())));
							}
						}
					}
				}
			})));
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// While paused, neither stage advances its actions, so dealing, bidding and every queued
		// Runnable hold still.
		if (!paused) {
			CardGame.overlayStage.act();
			stage.act();
		}
		// The overlay stage, which holds the background, is drawn first so the table stage is
		// drawn over it.
		CardGame.overlayStage.draw();
		stage.draw();
	}


	/**
	 * Finds the trick winner, credits the points, flies the cards to the winner, and then either
	 * starts the next trick with the winner leading or, after the last trick, adds a bonus point
	 * and opens the summary. Within a group, a lower rank beats a higher one.
	 */
	public void resolveTrick() {
		winningCard = null;
		
		// With trump open, the lowest-ranked trump played wins. Example: trumpSuit 3 and played
		// group/rank pairs 1/5, 1/2, 3/6, 3/4 give the 3/4 card.
		if(CardGame.trumpOpen) {
			for(byte m = 0; m < playedCards.size(); m = (byte)(m + 1)) {
				Card k = playedCards.get(m);
				if(k != null && k.group == CardGame.trumpSuit && winningCard == null) {
					winningCard = k;
				} else if(k != null && k.group == CardGame.trumpSuit) {
					if(winningCard != null && winningCard.rank > k.rank) {
						winningCard = k;
					}
				}
			}
			System.out.println(" trump is active and max card on throw is "+winningCard);
		}
		
		// If no trump was played, or trump is closed, the lead card's group decides and cards of
		// other groups cannot win. Example: 1/5, 1/2, 0/0, 1/7 give the 1/2 card, even though 0/0
		// has the lowest rank.
		if(winningCard == null) {
			System.out.println(" no trump is active so finding with first throw card ");
			for(byte b = 0; b < playedCards.size(); b = (byte)(b + 1)) {
				Card k = playedCards.get(b);
				if(b == 0) {
					winningCard = k;
				}
				if(k.group == winningCard.group && winningCard.rank > k.rank) {
					winningCard = k;
				}
			}

			System.out.println(" max card on the board is "+winningCard);
		}
		
		if(winningCard != null) {
			System.out.println(" found the winner "+winningCard.pile.label);
			// The winner flashes white and green five times, about one second, and ends green.
			winningCard.addAction(Actions.sequence(Actions.repeat(5,Actions.sequence(Actions.run(new Runnable() {
				@Override
				public void run() {
					winningCard.setColor(Color.WHITE);
				}
			}),Actions.delay(0.1f),Actions.run(new Runnable() {
				@Override
				public void run() {
					winningCard.setColor(Color.GREEN);
				}
			}),Actions.delay(0.1f))),Actions.delay(0.1f),Actions.run(new Runnable() {
				@Override
				public void run() {

					if(!CardGame.soundOn)CardGame.handSound.play();
					// A trick's value is the sum of its cards' sortKey values, so a trick of cards
					// all worth 0 scores 0.
					trickScore = 0;
					for(byte m = 0; m < playedCards.size(); m = (byte)(m + 1)) {
						Card k = playedCards.get(m);
						trickScore+= k.sortKey;
					}
					// The points go both to the team total and to the winning pile's own index,
					// which its label box shows.
					scores[winningCard.pile.layout%2] =  scores[winningCard.pile.layout%2] + trickScore;
					winningCard.pile.index += trickScore;
					System.out.println(" temp scr "+trickScore+" total score "+scores[winningCard.pile.layout%2]);

					// A zero-point trick shows no +N label, so the score labels are not refreshed
					// for it.
					if(trickScore > 0) {
						Actor plusLabel = WidgetFactory.addSquareLabel(centerGroup, "+"+trickScore, CardGame.mediumLargeFont, Color.YELLOW, CardGame.designWidth * 0.47f, CardGame.designHeight * 0.47f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);
						plusLabel.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.64f),Actions.moveTo(winningCard.pile.x, winningCard.pile.y, 0.75f)),Actions.run(new Runnable() {
							@Override
							public void run() {
								// Values under 10 get a leading 0, so 7 shows as 07 and 12 stays
								// 12.
								winningCard.pile.setLabelText(winningCard.pile.valueBox, (winningCard.pile.index < 10 ? "0":"")+winningCard.pile.index+"");
								scoreLabels[winningCard.pile.layout%2].setText((scores[winningCard.pile.layout%2] < 10 ? "0" : "")+scores[winningCard.pile.layout%2]);
							}
						})));

					}

					// Every card of the trick shrinks to nothing while flying to the winner's
					// pile.
					for(byte m = 0; m < playedCards.size(); m = (byte)(m + 1)) {
						Card k = playedCards.get(m);
						k.addAction(Actions.parallel(Actions.scaleTo(0,0,0.5f), Actions.moveTo(winningCard.pile.x, winningCard.pile.y, 0.6f, Easing.quick)));
					}

					// The one-second delay lets the fly-off finish before the table is cleared.
					tableGroup.addAction(Actions.sequence(Actions.delay(1.0f),Actions.run(new Runnable() {
						@Override
						public void run() {
							if(winningCard.pile.cards.size() > 0) {
								System.out.println(" game continues");

								// The winner's layout becomes currentSeat, and advanceTurn(false)
								// keeps it there, so the trick winner leads next.
								CardGame.currentSeat = winningCard.pile.layout;
								winningCard  = null;
								playedCards.clear();
								// The holding check runs only once trump is open and before any
								// holding has been found. Each seat is checked at most once, on
								// the first trick it wins after trump opens. Once marriageFound is
								// set, no further checks run.
								if(CardGame.trumpOpen && CardGame.marriageFound == null
										&& !marriages.contains(CardGame.currentSeat)
										&& marriages.size() < 4) {
									// The seat is recorded before its hand is scanned, so a seat
									// without the pair is never checked again.
									marriages.add(CardGame.currentSeat);
									final CardPile pile = bidders[CardGame.currentSeat];
									if(pile != null) {
										// Only held cards of the trump group with rank 4 or rank 5
										// set these two flags.
										boolean king=false,queen=false;

										for(byte n = 0; n < pile.cards.size(); n = (byte)(n + 1)) {
											Card k = pile.cards.get(n);

											if(k != null && k.group == CardGame.trumpSuit && k.rank == 4) {
												king = true;
											}else if(k != null && k.group == CardGame.trumpSuit && k.rank == 5) {
												queen = true;
											}
										}

										if(king && queen) {
											System.out.println(" found marriage of " + pile);
											// Only a pair held on the bid winner's side changes
											// the target: minus 4 when that side is layouts 0 and
											// 2, plus 4 when it is 1 and 3. Example: the user side
											// bid 20 and top holds the pair, so bidTarget becomes
											// 16. A pair on the other side changes nothing and
											// leaves marriageFound null.
											if((pile.layout == 0 || pile.layout == 2) && bidWinner != null && (bidWinner.layout == 0 || bidWinner.layout == 2)) {
												System.out.println(" user team got marriage bidding will be decrease to 4");
												// The corner label is updated first; bidLabel is
												// then reassigned to the banner text created just
												// below.
												bidLabel.setText("Bid " + CardGame.bidTarget + "-4");
												CardGame.bidTarget-=4;
												CardGame.marriageFound = "found";

												final Actor plusLabel = WidgetFactory.addImageWithLoader(centerGroup, CardGame.assetPrefix+"transparent.png", CardGame.designWidth * 0.025f, CardGame.designHeight * 0.5f, CardGame.designWidth  * 0.95f,  CardGame.designWidth * 0.1f, 1.0f, 1.0f, true, Touchable.disabled, game);
												bidLabel = WidgetFactory.addSquareLabel(centerGroup, (pile.label +" got marriage -4 in bid").toUpperCase(), CardGame.normalFont, Color.YELLOW, plusLabel.getX() + CardGame.designWidth * 0.45f, plusLabel.getY() + CardGame.designWidth * 0.075f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);
												plusLabel.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f),Actions.delay(0.75f),Actions.fadeOut(0.31f)));
												bidLabel.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f),Actions.delay(0.75f),Actions.fadeOut(0.31f)));
											}else if((pile.layout == 1 || pile.layout == 3) && bidWinner != null && (bidWinner.layout == 1 || bidWinner.layout == 3)){
												System.out.println(" opponent team got marriage bidding will be inc to 4");
												bidLabel.setText("Bid " +
														CardGame.bidTarget + "+4");
												CardGame.bidTarget+=4;
												CardGame.marriageFound = "found";
												final Actor plusLabel = WidgetFactory.addImageWithLoader(centerGroup, CardGame.assetPrefix+"transparent.png", CardGame.designWidth * 0.025f, CardGame.designHeight * 0.5f, CardGame.designWidth  * 0.95f,  CardGame.designWidth * 0.1f, 1.0f, 1.0f, true, Touchable.disabled, game);
												bidLabel = WidgetFactory.addSquareLabel(centerGroup, (pile.label +" got marriage +4 in bid").toUpperCase(), CardGame.normalFont, Color.YELLOW, plusLabel.getX() + CardGame.designWidth * 0.45f, plusLabel.getY() + CardGame.designWidth * 0.075f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);
												plusLabel.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f),Actions.delay(0.75f),Actions.fadeOut(0.31f)));
												bidLabel.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f),Actions.delay(0.75f),Actions.fadeOut(0.31f)));
											}

										}
									}
								}
								advanceTurn(false);
								return;
							}
							if(winningCard.pile.cards.size() == 0) { // last trick: one extra point to the winning team, then show the summary
								// The bonus point goes to both the team total and the winning
								// pile's own count.
								scores[winningCard.pile.layout%2]++;
								winningCard.pile.index++;

								Actor plusLabel = WidgetFactory.addSquareLabel(centerGroup, "+1", CardGame.mediumLargeFont, Color.YELLOW, CardGame.designWidth * 0.47f, CardGame.designHeight * 0.47f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);
								plusLabel.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.4f),Actions.moveTo(winningCard.pile.x, winningCard.pile.y, 0.5f)),Actions.run(new Runnable() {
									@Override
									public void run() {

										winningCard.pile.setLabelText(winningCard.pile.valueBox, (winningCard.pile.index < 10 ? "0":"")+winningCard.pile.index+"");
										scoreLabels[winningCard.pile.layout%2].setText((scores[winningCard.pile.layout%2] < 10 ? "0" : "")+scores[winningCard.pile.layout%2]);
										
										showRoundSummary();
									}
								})));
							}
							// Runs whenever the hands are empty; the summary itself opens from the
							// +1 label's Runnable.
							System.out.println(" game is over now ready for pass work");
						}
					})));
				}
			})));
		}
		
	}

	/**
	 * Clears inputLocked and tears the table down through dispose().
	 */
	@Override
	public void hide() {
		clearState();
		inputLocked = false;
		dispose();
	}

	public void clearState() {

	}

	/**
	 * Closes the auction. It removes the bid panel, announces the winner and target, shrinks that
	 * banner into a corner tag, then sets the trump. The remaining cards are dealt afterwards by
	 * startPlay, once a trump is fixed.
	 */
	public void distributeRemaining() {
		if(bidGroup != null) {
			bidGroup.clear();
			bidGroup.remove();
			bidGroup = null;
		}
		System.out.println(" inside distributing rest card after bidding completion ");

		// The banner strip and its label are added to centerGroup, so they draw above both hands.
		bidAnnounce = WidgetFactory.addImageWithLoader(centerGroup, CardGame.assetPrefix+"transparent.png", 0, CardGame.designHeight * 0.55f, CardGame.designWidth,  CardGame.designWidth * 0.1f, 1.0f, 1.0f, true, Touchable.disabled, game);
		bidLabel = WidgetFactory.addSquareLabel(centerGroup, (bidWinner.label +" win the  bid  with  "+(CardGame.bidTarget)).toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.47f, CardGame.designHeight * 0.5925f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);

		// The banner scales over 0.5 seconds, the label appears, and 0.25 seconds later it hides
		// again before the strip collapses.
		bidAnnounce.addAction(Actions.sequence(Actions.scaleTo(1.0f,1.0f,0.5f,Easing.smooth),Actions.run(new Runnable() {
			@Override
			public void run() {
				bidLabel.setVisible(true);
			}
		}),Actions.delay(0.25f),Actions.run(new Runnable() {
			@Override
			public void run() {
				bidLabel.setVisible(false);
				// The strip collapses vertically over 0.35 seconds and is then reused, resized and
				// rescaled, as the corner tag.
				bidAnnounce.addAction(Actions.sequence(Actions.scaleTo(1.0f,0.0f,0.35f,Easing.smooth),Actions.run(new Runnable() {
					@Override
					public void run() {
						// The corner tag reuses the same image and label, now reading Bid followed
						// by the target, with the winner's label beneath.
						bidAnnounce.setPosition(CardGame.designWidth * 0.75f, CardGame.designHeight * 0.71f);
						bidAnnounce.setSize(CardGame.designWidth * 0.2f,CardGame.designWidth * 0.1f);
						bidAnnounce.setScale(1.0f);

						bidLabel.setText("Bid "+CardGame.bidTarget);
						bidLabel.setPosition(CardGame.designWidth * 0.825f, CardGame.designHeight * 0.755f);
						bidLabel.setVisible(true);

						WidgetFactory.addSquareLabel(centerGroup, bidWinner.label.toUpperCase(), CardGame.tinyFont, Color.WHITE, CardGame.designWidth * 0.83f, CardGame.designHeight * 0.705f, CardGame.designWidth * 0.05f, 1, true, Touchable.disabled);
					}
				})));
				// show() resets trumpSuit to -1, so on a fresh table this branch runs. After 1.25
				// seconds the user picks the trump in showTrumpPicker if the user won the bid;
				// otherwise a random group 0 to 3 is set and its icon placed on the winner's pile.
				if(CardGame.trumpSuit == -1) {
					tableGroup.addAction(Actions.sequence(Actions.delay(1.25f), Actions.run(new Runnable() {
						@Override
						public void run() {
							if (bidWinner != null && bidWinner.layout == 0) {
								showTrumpPicker();
							} else {
								CardGame.trumpSuit = CardGame.random.nextInt(4);
								trumpIcon = WidgetFactory.addTintedNamedImage(centerGroup,CardGame.assetPrefix+"s" + CardGame.trumpSuit + ".png", Color.WHITE, bidWinner.x,bidWinner.y, CardGame.designWidth * 0.15f, CardGame.designWidth * 0.15f, 1.0f,true, Touchable.disabled, null, game);
								startPlay();
							}
						}
					})));
				}
			}
		})));
	}


	/**
	 * Builds the confirmation only while none is open, so repeated Back presses add nothing. Yes
	 * goes to the main menu, Reset starts a fresh table, and No slides the dialog away and gives
	 * input back.
	 */
	public void showQuitDialog() {
		if(confirmGroup == null) {
			inputLocked = true;
			confirmGroup = new Group();
			stage.addActor(confirmGroup);
			// The dialog starts one scaled width to the right and slides in over 0.5 seconds.
			confirmGroup.setPosition(CardGame.designWidth * CardGame.uiScale, 0);
			final Image backdrop = WidgetFactory.addImageWithLoader(confirmGroup,CardGame.assetPrefix+"transparent.png",  - CardGame.designWidth * CardGame.uiScale, -CardGame.designHeight * CardGame.uiScale, 2 * CardGame.uiScale * CardGame.designWidth, 2 *  CardGame.uiScale * CardGame.designHeight,  1.0f, 1.0f,false,Touchable.enabled, game);
			WidgetFactory.addTintedNamedImage(confirmGroup,CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.05f * CardGame.designWidth, 0.375f * CardGame.designHeight, 0.9f * CardGame.designWidth,  0.45f * CardGame.designWidth, 1.0f,true,Touchable.disabled, null, game);
			WidgetFactory.addSquareLabel(confirmGroup, "End Current Progress ?", CardGame.mediumFont, Color.WHITE, CardGame.designWidth * 0.48f, CardGame.designHeight * 0.6f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
			// Button names are the lower-cased captions yes, reset and no, matched in the tap
			// handler.
			final String[] passButtonNames = {"Yes","Reset","No"};
			for (byte c = 0; c < passButtonNames.length; c = (byte) (c + 1)) {
				final Image passButton = WidgetFactory.addNamedImage(confirmGroup,CardGame.assetPrefix+"newbtn.png", CardGame.designWidth * 0.1f + c * (0.3f * CardGame.designWidth), CardGame.designHeight * 0.425f, 0.2f * CardGame.designWidth, 0.12f * CardGame.designWidth, 1.0f,true,Touchable.enabled, passButtonNames[c].toLowerCase(), game);
				passButton.setUserObject(WidgetFactory.addNamedLabelContainer(confirmGroup, passButtonNames[c], CardGame.normalFont, Color.WHITE,passButton.getX() + passButton.getWidth() * 0.36f,passButton.getY() + passButton.getHeight() * 0.8f,CardGame.designWidth * 0.05f,true,Touchable.disabled, false, 2, ""));
			}
			confirmGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f,Easing.smooth), Actions.run(new Runnable() {
				@Override
				public void run() {
					backdrop.setVisible(true);

					confirmGroup.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							if(pointer == 0) {
								final Actor hit = confirmGroup.hit(x, y, true);

								if(hit != null && hit.getName() != null) {
									// One tap per showing: the group stays disabled until it is
									// cleared or the screen changes.
									confirmGroup.setTouchable(Touchable.disabled);
									Container k = (Container) hit.getUserObject();
									if(k != null)k.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1.0f,1.0f,0.1f)));
									hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {
										@Override
										public void run() {
											// Yes removes the dialog first, then fades the stage
											// out and switches to the main menu.
											if ("yes".equals(hit.getName())) {
												if(confirmGroup != null) {
													confirmGroup.clear();
													confirmGroup.remove();
													confirmGroup = null;
												}
												stage.addAction(Actions.sequence(Actions.fadeOut(0.5f),Actions.run(new Runnable() {
													@Override
													public void run() {
														CardGame.instance.setScreen(new MainMenuScreen(stage,game));
														inputLocked = false;
													}
												}),Actions.fadeIn(0.5f)));
											} else if ("reset".equalsIgnoreCase(hit.getName())) {
												if(confirmGroup != null) {
													confirmGroup.clear();
													confirmGroup.remove();
													confirmGroup = null;
												}

												stage.addAction(Actions.sequence(Actions.fadeOut(0.5f),Actions.run(new Runnable() {
													@Override
													public void run() {
														inputLocked = false;
														CardGame.instance.setScreen(new CardTable(stage, game));
													}
												}),Actions.fadeIn(0.5f)));
												
											} else if ("no".equalsIgnoreCase(hit.getName())) {
												if(backdrop != null)backdrop.setVisible(false);
												if(confirmGroup != null)confirmGroup.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale,0.0f,0.51f, Easing.smooth),Actions.run(new Runnable() {
													@Override
													public void run() {
														if(confirmGroup != null) {
															confirmGroup.clear();
															confirmGroup.remove();
															confirmGroup = null;
														}
														inputLocked = false;
														// Restores taps on the table, which the Back
														// button's own tap handler disabled.
														tableGroup.setTouchable(Touchable.childrenOnly);
													}
												})));
											}
										}
									})));
								}
							}
							return false;
						}
					});
				}
			})));
		}
	}

	@Override
	public boolean keyDown (int keycode) {
		// Back and Escape open the quit dialog only while nothing else holds inputLocked. The
		// method returns false, so the key is not marked as handled.
		if((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)  && !inputLocked) {
			inputLocked = true;
			showQuitDialog();
		}
		return false;
    }
	
	/**
	 * Lower-case seat names used in the auction log; 3, and any other value, gives right.
	 */
	public String seatName(byte n) {
		if (n == 0)
			return "you";
		if(n == 1)
			return  "left";
		return n == 2 ? "top" : "right";
	}

	/**
	 * Rotates the dealer seat, shuffles the 32 card ids, moves the deck to the centre, marks the
	 * dealer with a D and deals 16 cards, four per seat, starting with the dealer. It then draws a
	 * random seat to open the auction.
	 */
	public void dealCards() {
		inputLocked = true;
		// Example: dealerSeat 3 becomes 0. currentSeat starts at the dealer, so startPlay's
		// advanceTurn(true) lets the next seat lead.
		CardGame.dealerSeat++;
		if(CardGame.dealerSeat > 3)CardGame.dealerSeat = 0;
		dealer = CardGame.dealerSeat;
		CardGame.currentSeat = CardGame.dealerSeat;
		// Dealing starts at deck position 0 with the first card offset a quarter card width.
		cardCursor = 0;
		dealSpacing = CardGame.cardWidth * 0.25f;
		System.out.println(" dealer "+CardGame.dealerSeat+"  "+CardGame.currentSeat+"  pc  "+dealer);
		// Ids 0 to 31 are appended and shuffled once per table; each new round builds a new
		// CardTable, so the list starts empty.
		for (int k = 0; k < 32; k++)
			deckOrder.add(k);
		Collections.shuffle(deckOrder);
		deckImage.addAction(Actions.sequence(Actions.moveTo(CardGame.designWidth * 0.5f - CardGame.cardWidth / 2, CardGame.designHeight * 0.5f - CardGame.cardHeight / 2, 0.5f),Actions.run(new Runnable() {
			@Override
			public void run() {
				System.out.println(" back card at center ");
				// The D label's offset from the dealer's pile depends on whether the layout is
				// even or odd.
				if(CardGame.dealerSeat % 2 == 0)
					WidgetFactory.addSquareLabel(centerGroup, "D".toUpperCase(), CardGame.mediumLargeFont, Color.YELLOW, bidders[CardGame.dealerSeat].x + (CardGame.designWidth * 0.165f), bidders[CardGame.dealerSeat].y + (CardGame.designWidth * 0.11f), CardGame.designWidth * 0.01f, 1, true, Touchable.disabled);
				else
					WidgetFactory.addSquareLabel(centerGroup, "D".toUpperCase(), CardGame.mediumLargeFont, Color.YELLOW, bidders[CardGame.dealerSeat].x + (CardGame.designWidth * 0.075f), bidders[CardGame.dealerSeat].y + (CardGame.designWidth * 0.02f), CardGame.designWidth * 0.01f, 1, true, Touchable.disabled);

				
				// Sixteen dealing steps, each followed by a delay of animationSpeed, so cards
				// leave one after another rather than all at once.
				deckImage.addAction(Actions.sequence(Actions.repeat(16, Actions.sequence(Actions.run(new Runnable() {
					@Override
					public void run() {
						CardPile pile = bidders[dealer];
						dealSpacing = pile.cards.size() * CardGame.gap;
						dealIndex = deckOrder.get(cardCursor);
						Card card = new Card(playerGroup, backCard, cardFrames[dealIndex], dealIndex, pile, deckImage.getX(), deckImage.getY(), CardGame.cardWidth, CardGame.cardHeight, 1.0f, Touchable.enabled);
						pile.addCard(card);
						dealer++;
						cardCursor++;
						if(dealer > 3)dealer = 0;
						float moveX = pile.layout % 2 == 0 ? pile.x + dealSpacing: pile.x;
						float moveY = pile.layout % 2 == 0 ? pile.y : pile.y + dealSpacing / 2;
						card.addAction(Actions.sequence(Actions.moveTo(moveX, moveY, CardGame.animationSpeed),Actions.run(new Runnable() {
							@Override
							public void run() {
								pile.arrange();
								if(card.pile.layout == 0) {
									card.addAction(Actions.sequence(Actions.scaleTo(0,1,0.1f),Actions.run(new Runnable() {
										@Override
										public void run() {
											card.showBack();
										}
									}),Actions.scaleTo(1,1,0.1f)));
								}
							}
						})));
					}
				}), Actions.delay(CardGame.animationSpeed))), Actions.delay(0.0f), Actions.run(new Runnable() {
					@Override
					public void run() {
						System.out.println(" 4 card has been distributed now work on bid  ");

						// A draw of 0 opens the panel for the user directly. Otherwise
						// nextBidTurn(false) starts at that CPU seat without stepping past it.
						bidTurn = (byte)CardGame.random.nextInt(4);
						if(bidTurn == 0) {
							showBidPanel();
						}else{
							nextBidTurn (false);
						}
					}
				})));

			}
		})));
	}

	public boolean isUserSeat(byte p) {
		return p == 0;
	}

	/**
	 * Builds the end-of-deal panel, once per table. With roundNumber below 2 it shows one result
	 * and the running win count. Otherwise it records this deal in CardGame.boardGrid at row
	 * phase, draws the table of finished deals with totals, and after the last deal names the
	 * winner and clears the grid. The panel slides in from the left after 0.65 seconds.
	 */
	public void showRoundSummary() {
		if(summaryGroup == null){
			summaryGroup = new Group();
			stage.addActor(summaryGroup);
			// Every layer goes untouchable so only the summary buttons can act, and only after the
			// slide-in.
			tableGroup.setTouchable(Touchable.disabled);
			playerGroup.setTouchable(Touchable.disabled);
			summaryGroup.setTouchable(Touchable.disabled);
			summaryGroup.setPosition(-CardGame.designWidth * CardGame.uiScale, 0);
			inputLocked = true;
			if(!CardGame.soundOn)CardGame.magicSound.play();
			final Image image = WidgetFactory.addNamedImage(summaryGroup, CardGame.assetPrefix+"transparent.png", - CardGame.designWidth * CardGame.uiScale, -CardGame.designHeight * CardGame.uiScale, 2 * CardGame.uiScale * CardGame.designWidth, 2 * CardGame.uiScale * CardGame.designHeight, 1.0f,false,Touchable.disabled,null, game);
			// Single-deal mode counts every finished deal in totalGames.
			if(CardGame.roundNumber < 2) {
				CardGame.totalGames++;
				// A win is counted only when the bid winner's label is you or top and team 0
				// reached bidTarget.
				if(bidWinner != null
						&& (bidWinner.label.equalsIgnoreCase("you") || bidWinner.label.equalsIgnoreCase("top"))
						&& scores[0] >= CardGame.bidTarget){
					CardGame.playerWins++;
				}
				WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.025f * CardGame.designWidth, 0.3f * CardGame.designHeight, 0.95f * CardGame.designWidth,  0.65f * CardGame.designWidth, 1.0f,true,Touchable.disabled,null, game);
				WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"restag.png", Color.WHITE,  0.025f * CardGame.designWidth,  0.57f * CardGame.designHeight, 0.95f * CardGame.designWidth, 0.42f * CardGame.designWidth, 1.0f, true, Touchable.disabled, null, game);
				// The headline depends on who won the bid: the user, the top partner, or either
				// opponent. Each compares its own team's score with bidTarget.
				if(bidWinner != null && bidWinner.label.equalsIgnoreCase("you")) {
					WidgetFactory.addSquareLabel(summaryGroup, (scores[0] >= CardGame.bidTarget ? " You  win ":" You  Lose ").toUpperCase(), CardGame.mediumLargeFont, Color.WHITE, CardGame.designWidth * 0.47f, CardGame.designHeight * 0.61f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				}else if(bidWinner != null && bidWinner.label.equalsIgnoreCase("top")) {
					WidgetFactory.addSquareLabel(summaryGroup, (scores[0] >= CardGame.bidTarget ? " Your Team  win ":" Your Team Lose ").toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.47f, CardGame.designHeight * 0.61f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				}else if(bidWinner != null && (bidWinner.label.equalsIgnoreCase("left") || bidWinner.label.equalsIgnoreCase("right")) ){
					WidgetFactory.addSquareLabel(summaryGroup, (scores[1] >= CardGame.bidTarget ? " Opponent  wins ":" Opponent  Lose ").toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.47f, CardGame.designHeight * 0.61f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				}

				WidgetFactory.addSquareLabel(summaryGroup, "Your Team ".toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.3f, CardGame.designHeight * 0.54f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				WidgetFactory.addSquareLabel(summaryGroup, "Opponent Team ".toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.3f, CardGame.designHeight * 0.49f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);

				WidgetFactory.addSquareLabel(summaryGroup, scores[0]+"", CardGame.normalFont, Color.WHITE,CardGame.designWidth * 0.7f, CardGame.designHeight * 0.54f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				WidgetFactory.addSquareLabel(summaryGroup, scores[1]+"", CardGame.normalFont, Color.WHITE,CardGame.designWidth * 0.7f, CardGame.designHeight * 0.49f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				
				
				WidgetFactory.addSquareLabel(summaryGroup, "Win  Summary".toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.3f, CardGame.designHeight * 0.4f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				WidgetFactory.addSquareLabel(summaryGroup, CardGame.playerWins +" / "+CardGame.totalGames, CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.7f, CardGame.designHeight * 0.4f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				
				summaryButtonY = CardGame.designHeight * 0.27f ;
			}else {
				// Team 0's entry is its points, except when team 0 bid and fell short, or
				// bidWinner is null, which records 0. Example: the user side bid 20 and took 18
				// against 11, so the row reads 0 and 11.
				if(bidWinner != null && bidWinner.layout % 2 == 0 && scores[0] >= CardGame.bidTarget) { // bidder win
					CardGame.boardGrid[CardGame.phase][0] = (byte)scores[0];
				}else if(bidWinner != null && bidWinner.layout % 2 != 0){
					CardGame.boardGrid[CardGame.phase][0] = (byte)scores[0];
				}else{
					// bidder lose
					CardGame.boardGrid[CardGame.phase][0] = 0;
				}

				// Team 1's entry mirrors this: 0 only when team 1 won the bid and fell short.
				if(bidWinner != null && (bidWinner.layout == 1 || bidWinner.layout == 3) && scores[1] >= CardGame.bidTarget) {
					CardGame.boardGrid[CardGame.phase][1] = (byte)scores[1];
				}else if(bidWinner != null && (bidWinner.layout == 1 || bidWinner.layout == 3)  && scores[1] < CardGame.bidTarget){
					CardGame.boardGrid[CardGame.phase][1] = 0;
				}else{
					CardGame.boardGrid[CardGame.phase][1] = (byte)scores[1];
				}

				// phase now counts the finished deals, so the loops below include this one.
				CardGame.phase++;

				// Dialog height, column rules and the anchors summaryY and summaryButtonY grow
				// with roundNumber (3, 5, 7, or larger), so every row fits on screen.
				if(CardGame.roundNumber == 3) {
					summaryButtonY = CardGame.designHeight * 0.22f;
					summaryY = CardGame.designHeight * 0.62f;

					WidgetFactory.addTintedNamedImage(summaryGroup,CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.01f * CardGame.designWidth, 0.275f * CardGame.designHeight, 0.98f * CardGame.designWidth,  0.7f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"rect.png", Color.WHITE, 0.22f * CardGame.designWidth, 0.352f * CardGame.designHeight, 0.005f * CardGame.designWidth, 0.48f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
					WidgetFactory.addTintedNamedImage(summaryGroup,CardGame.assetPrefix+"rect.png", Color.WHITE, 0.65f * CardGame.designWidth, 0.352f * CardGame.designHeight, 0.005f * CardGame.designWidth, 0.48f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
				}else if(CardGame.roundNumber == 5) {
					summaryButtonY = CardGame.designHeight * 0.1f;
					summaryY = CardGame.designHeight * 0.60f;

					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.01f * CardGame.designWidth, 0.14f * CardGame.designHeight, 0.98f * CardGame.designWidth,  0.9f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"rect.png", Color.WHITE, 0.22f * CardGame.designWidth, 0.22f * CardGame.designHeight, 0.005f * CardGame.designWidth, 0.67f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"rect.png", Color.WHITE, 0.65f * CardGame.designWidth, 0.22f * CardGame.designHeight, 0.005f * CardGame.designWidth, 0.67f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
				}else if(CardGame.roundNumber == 7) {
					summaryButtonY = CardGame.designHeight * 0.025f;
					summaryY = CardGame.designHeight * 0.625f;

					WidgetFactory.addTintedNamedImage(summaryGroup,CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.01f * CardGame.designWidth, 0.075f * CardGame.designHeight, 0.98f * CardGame.designWidth,  1.1f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"rect.png", Color.WHITE, 0.22f * CardGame.designWidth, 0.135f * CardGame.designHeight, 0.005f * CardGame.designWidth, 0.88f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"rect.png", Color.WHITE, 0.65f * CardGame.designWidth, 0.135f * CardGame.designHeight, 0.005f * CardGame.designWidth, 0.88f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
				}else {
					summaryButtonY = CardGame.designHeight * 0f;
					summaryY = CardGame.designHeight * 0.75f;

					WidgetFactory.addTintedNamedImage(summaryGroup,CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.01f * CardGame.designWidth, 0.05f * CardGame.designHeight, 0.98f * CardGame.designWidth,  1.3f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"rect.png", Color.WHITE, 0.22f * CardGame.designWidth, 0.09f * CardGame.designHeight, 0.005f * CardGame.designWidth, 1.17f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"rect.png", Color.WHITE, 0.65f * CardGame.designWidth, 0.09f * CardGame.designHeight, 0.005f * CardGame.designWidth, 1.17f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
				}

				WidgetFactory.addSquareLabel(summaryGroup,"Round".toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.1f, summaryY, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				WidgetFactory.addSquareLabel(summaryGroup,"Your Team ".toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.43f, summaryY, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				WidgetFactory.addSquareLabel(summaryGroup,"Opp. Team ".toUpperCase(),CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.81f, summaryY, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);

				WidgetFactory.addTintedNamedImage(summaryGroup,CardGame.assetPrefix+"rect.png", Color.WHITE, 0.025f * CardGame.designWidth,summaryY - 0.04f * CardGame.designHeight, 0.95f * CardGame.designWidth,  0.007f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);

				// Row k sits 0.07 design heights plus k times 0.1 design widths below summaryY,
				// with a rule line under each row.
				for(byte k = 0; k < CardGame.phase; k++) {
					WidgetFactory.addSquareLabel(summaryGroup,(k+1)+"",CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.1f, summaryY - 0.07f * CardGame.designHeight - k * (0.1f * CardGame.designWidth), CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
					WidgetFactory.addSquareLabel(summaryGroup,CardGame.boardGrid[k][0]+"",CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.43f, summaryY - 0.07f * CardGame.designHeight - k * (0.1f * CardGame.designWidth), CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
					WidgetFactory.addSquareLabel(summaryGroup,CardGame.boardGrid[k][1]+"",CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.81f, summaryY - 0.07f * CardGame.designHeight - k * (0.1f * CardGame.designWidth), CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);

					WidgetFactory.addTintedNamedImage(summaryGroup,CardGame.assetPrefix+"rect.png", Color.WHITE, 0.025f * CardGame.designWidth, summaryY - 0.1f * CardGame.designHeight - k * (0.1f * CardGame.designWidth),0.95f * CardGame.designWidth,  0.005f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
				}

				// The totals sum every finished row of each column.
				teamTotal = 0;
				opponentTotal = 0;
				for (byte n = 0; n < CardGame.phase; n++) {
					teamTotal += (CardGame.boardGrid[n][0]);
				}
				for (byte n = 0; n < CardGame.phase; n++) {
					opponentTotal += (CardGame.boardGrid[n][1]);
				}


				// The totals row is placed as if all roundNumber rows were filled, leaving room
				// for deals not yet played.
				WidgetFactory.addTintedNamedImage(summaryGroup,CardGame.assetPrefix+"rect.png", Color.WHITE, 0.025f * CardGame.designWidth,summaryY - 0.1f * CardGame.designHeight - CardGame.roundNumber * (0.1f * CardGame.designWidth), 0.95f * CardGame.designWidth,  0.005f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null, game);
				WidgetFactory.addSquareLabel(summaryGroup,"Total",CardGame.smallFont,Color.WHITE, CardGame.designWidth * 0.1f, summaryY - 0.06f * CardGame.designHeight - CardGame.roundNumber * (0.1f * CardGame.designWidth), CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				WidgetFactory.addSquareLabel(summaryGroup,teamTotal+"",CardGame.smallFont,teamTotal > opponentTotal ? Color.YELLOW : Color.WHITE, CardGame.designWidth * 0.43f, summaryY - 0.06f * CardGame.designHeight - CardGame.roundNumber * (0.1f * CardGame.designWidth), CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
				WidgetFactory.addSquareLabel(summaryGroup,opponentTotal+"",CardGame.smallFont,opponentTotal > teamTotal ? Color.YELLOW : Color.WHITE, CardGame.designWidth * 0.81f, summaryY - 0.06f * CardGame.designHeight - CardGame.roundNumber * (0.1f * CardGame.designWidth), CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);


				// After the last deal the winner is named, and equal totals show Opp. Team because
				// the comparison is strictly greater.
				if(CardGame.phase >= CardGame.roundNumber) {
					final Actor total = WidgetFactory.addSquareLabel(summaryGroup,("Winner Is "+(teamTotal > opponentTotal ? "Your  Team":"Opp. Team")).toUpperCase(),CardGame.tinyFont,Color.GREEN, CardGame.designWidth * 0.465f, summaryY + 0.06f * CardGame.designWidth, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
					total.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.25f), Actions.fadeIn(0.25f))));
					WidgetFactory.addTintedNamedImage(summaryGroup, CardGame.assetPrefix+"restag.png", Color.WHITE,  0.005f * CardGame.designWidth,  summaryY + 0.02f * CardGame.designHeight, 0.99f * CardGame.designWidth, 0.42f * CardGame.designWidth, 1.0f, true, Touchable.disabled, null, game);

					// reset now 
					CardGame.phase = 0;
					// The grid is cleared only after the rows have been drawn, so this panel still
					// shows their values while the next series starts from zero.
					for(byte m = 0; m < CardGame.boardGrid.length; m = (byte)(m + 1)) {
						for(byte z = 0; z < CardGame.boardGrid[m].length; z = (byte)(z + 1)) {
							CardGame.boardGrid[m][z] = 0;
						}
					}
				}

			}

			// The buttons are named home and continue, the lower-cased captions, which the tap
			// handler compares against.
			final String[] passButtonNames = {"Home", "Continue"};

			for (byte c = 0; c < passButtonNames.length; c = (byte) (c + 1)) {
				final Image passButton = WidgetFactory.addNamedImage(summaryGroup,CardGame.assetPrefix+"newbtn.png",CardGame.designWidth * 0.025f + c * (0.62f * CardGame.designWidth), summaryButtonY, 0.33f * CardGame.designWidth, CardGame.designWidth * 0.15f, 1.0f,true,Touchable.enabled,passButtonNames[c].toLowerCase(),game);
				passButton.setUserObject(WidgetFactory.addNamedLabelContainer(summaryGroup,passButtonNames[c],CardGame.mediumLargeFont,Color.WHITE, passButton.getX() + passButton.getWidth() * 0.42f, passButton.getY() + passButton.getHeight() * 0.825f,CardGame.designWidth * 0.05f,true,Touchable.disabled, false, 2, ""));
			}
			summaryGroup.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(pointer == 0){
						final Actor hit =  summaryGroup.hit(x, y, true);
						if(hit != null && hit.getName() != null) {
							summaryGroup.setTouchable(Touchable.disabled);
							if(!CardGame.soundOn)CardGame.clickSound.play();
							Container k = (Container) hit.getUserObject();
							if(k != null)k.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1.0f,1.0f,0.1f)));
							hit.addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1.0f,1.0f,0.1f),Actions.run(new Runnable() {
								@Override
								public void run() {
									image.setVisible(false);
									// Continue fades out and swaps in a new table for the next
									// deal; any other named button leads to the main menu.
									if("continue".equalsIgnoreCase(hit.getName())){
										stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),Actions.run(new Runnable() {
											@Override
											public void run() {
												inputLocked = false;
												CardGame.instance.setScreen(new CardTable(stage, game));
											}
										}),Actions.fadeIn(0.25f)));
									}else{

										if (CardGame.instance.session != null && "rate".equals(hit.getName())) {
											Gdx.net.openURI(CardGame.instance.session.getRateLink());
										}

										stage.addAction(Actions.sequence(Actions.fadeOut(0.35f),Actions.run(new Runnable() {
											@Override
											public void run() {
												inputLocked = false;
												CardGame.instance.setScreen(new MainMenuScreen(stage,game));
											}
										}),Actions.fadeIn(0.35f)));
									}
								}
							})));
						}
					}
					return false;
				}
			});
			// The panel accepts taps only after the 0.65-second delay and the slide-in have both
			// finished.
			summaryGroup.addAction(Actions.sequence(Actions.delay(0.65f), Actions.moveTo(0, 0, 0.51f, Easing.smooth),Actions.run(new Runnable() {
				@Override
				public void run() {
					image.setVisible(true);
					summaryGroup.setTouchable(Touchable.childrenOnly);
					// An interstitial is requested when nextInt(5) returns 3, about one summary in
					// five, and only when a session exists.
					if(CardGame.instance.session != null && CardGame.random.nextInt(5) == 3) CardGame.instance.session.showInterstitial();
				}
			})));
		}
	}

	/**
	 * Moves a card from its hand into the trick. It picks the landing spot by layout, removes the
	 * card from its pile, regroups and rearranges the pile, and appends the card to playedCards.
	 * After a 0.35-second flight it either passes the turn on or resolves the trick once four
	 * cards are down.
	 */
	public void throwCard(final Card card) {
		// Bottom and top seats land centred horizontally, the user's a little lower; left and
		// right seats land centred vertically at fixed x positions.
		if(card != null && card.pile.layout == 0) {
			throwX = CardGame.designWidth * 0.5f -  CardGame.cardWidth / 2;
			throwY = CardGame.designHeight * 0.4f;
		}else if(card != null && card.pile.layout == 1) {
			throwX = CardGame.designWidth * 0.3f;
			throwY = CardGame.designHeight * 0.5f -  CardGame.cardHeight / 2;
		}else if(card != null && card.pile.layout == 2) {
			throwX = CardGame.designWidth * 0.5f -  CardGame.cardWidth / 2;
			throwY = CardGame.designHeight * 0.5f;
		}else if(card != null && card.pile.layout == 3) {
			throwX = CardGame.designWidth * 0.57f;
			throwY = CardGame.designHeight * 0.5f -  CardGame.cardHeight / 2;
		}
		// The turn marker is hidden as soon as a card leaves a hand.
		if(turnIndicator != null)turnIndicator.setVisible(false);
		card.showBack();
		// The pile's group lists are rebuilt right after removal, so the follow-suit checks in
		// advanceTurn see the current hand.
		card.pile.cards.remove(card);
		card.pile.groupByCategory();
		card.pile.arrange();
		playedCards.add(card);
		// Only CPU cards are tinted here when they are trump and trump is open.
		if(card.pile.layout != 0 && CardGame.trumpOpen && card.group == CardGame.trumpSuit) {
			card.setColor(Color.YELLOW);
		}
		if(!CardGame.soundOn)CardGame.throwSound.play();
		card.addAction(Actions.sequence(Actions.moveTo(throwX, throwY, 0.35f,Easing.quick),Actions.run(new Runnable() {
			@Override
			public void run() {
				System.out.println(" card throw complete");
				// With fewer than four cards down the trick goes on, and advanceTurn(true) hands
				// it to the next seat.
				if(playedCards.size() < 4) {
					advanceTurn(true);
				}else{
					System.out.println("total cards are 4 now check who win the hand");
					resolveTrick();
				}
			}

		})));
	}
	
	/**
	 * Offers the four group icons to the user, sets CardGame.trumpSuit from the tapped icon's
	 * name, then starts play. The null guard makes a repeated call do nothing while the picker is
	 * up.
	 */
	public void showTrumpPicker() {
		if (trumpGroup == null) {
			trumpGroup = new Group();
			stage.addActor(trumpGroup);
			trumpGroup.setPosition(CardGame.designWidth * CardGame.uiScale, 0);
			final Image backdrop = WidgetFactory.addNamedImage(trumpGroup,CardGame.assetPrefix+"transparent.png",  - CardGame.designWidth * CardGame.uiScale, -CardGame.designHeight * CardGame.uiScale, 2 * CardGame.uiScale * CardGame.designWidth, 2 *  CardGame.uiScale * CardGame.designHeight,  1,false,Touchable.disabled, null, game);
			WidgetFactory.addTintedNamedImage(trumpGroup,CardGame.assetPrefix+"dialog.png", Color.WHITE, 0.025f * CardGame.designWidth, CardGame.designHeight * 0.43f, 0.95f * CardGame.designWidth,  0.35f * CardGame.designWidth, 1.0f, true, Touchable.disabled,null,game);
			bidTitle = WidgetFactory.addSquareLabel(trumpGroup, "Select Trump Suit".toUpperCase(), CardGame.normalFont, Color.WHITE, CardGame.designWidth * 0.45f, CardGame.designHeight * 0.59f, CardGame.designWidth * 0.05f, 1,true,Touchable.disabled);
			// The four icons are named s0 to s3, and their index is the trump value the tap
			// handler assigns.
			for(byte b = 0; b < 4; b = (byte)(b + 1)) {
				WidgetFactory.addTintedNamedImage(trumpGroup, CardGame.assetPrefix+"s" + b + ".png",Color.WHITE, CardGame.designWidth * 0.1f + 0.21f * CardGame.designWidth * b, CardGame.designHeight * 0.45f, 0.15f * CardGame.designWidth, 0.15f * CardGame.designWidth, 1.0f, true, Touchable.enabled, "s" + b, game);
			}

			trumpGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f,Easing.quick),Actions.run(new Runnable() {
				@Override
				public void run() {
					backdrop.setVisible(true);
					trumpGroup.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							if (pointer == 0) {
								final Actor hit = trumpGroup.hit(x, y, true);
								// Only named Images count as hits; the dialog and backdrop images
								// carry no name.
								if (hit != null && hit instanceof Image && hit.getName() != null) {
									trumpGroup.setTouchable(Touchable.disabled);
									hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));

									if (hit.getName().startsWith("s")) {
										if ("s0".equalsIgnoreCase(hit.getName())) {
											CardGame.trumpSuit = 0;
										} else if ("s1".equalsIgnoreCase(hit.getName())) {
											CardGame.trumpSuit = 1;
										} else if ("s2".equalsIgnoreCase(hit.getName())) {
											CardGame.trumpSuit = 2;
										} else if ("s3".equalsIgnoreCase(hit.getName())) {
											CardGame.trumpSuit = 3;
										}

										// The icon is created in tableGroup at the tapped icon's
										// coordinates. trumpGroup sits at 0,0 at that moment, so
										// the icon appears to stay in place until startPlay moves
										// it to the corner.
										trumpIcon = WidgetFactory.addTintedNamedImage(tableGroup,CardGame.assetPrefix+"s" + CardGame.trumpSuit + ".png", Color.WHITE, hit.getX(), hit.getY(), CardGame.designWidth * 0.15f, CardGame.designWidth * 0.15f, 1.0f,true, Touchable.disabled, null, game);
										backdrop.setVisible(false);
										// The picker slides out to the left and is removed before
										// startPlay runs, so the second deal never starts with the
										// picker still on screen.
										trumpGroup.addAction(Actions.sequence(Actions.moveTo(-CardGame.designWidth * CardGame.uiScale, 0.0f, 0.5f, Easing.smooth),Actions.run(new Runnable() {
											@Override
											public void run() {
												if (trumpGroup != null) {
													trumpGroup.clear();
													trumpGroup.remove();
													trumpGroup = null;
												}
												startPlay();
											}
										})));
										
									}
								}
							}
							return false;
						}
					});
				}
			})));
		}
	}
}
