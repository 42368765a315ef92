/*
 * Holds one hand of Card actors at a seat chosen by a layout id, with a title label and an
 * initially empty value label placed over a transparent backing image. Cards enter through
 * addCard. Arrange lays them in a horizontal row for layouts 0 and 2 and in an animated vertical
 * column for any other layout. sortAndAnimate splits the hand into four suit lists and orders each
 * by rank index. It then slides every card to the pile origin and, after a delay, rebuilds cards
 * in suit order and calls arrange again.
 */
package app.ui;

import game.CardGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

public class CardPile {
public byte index;
public byte layout;
float firstX;
float spacing;
public Container titleBox;
public Container valueBox;
public String label;
public float x;
public float y;
public ArrayList<Card> cards;
public ArrayList<Card> group0Cards;
public ArrayList<Card> group1Cards;
public ArrayList<Card> group2Cards;
public ArrayList<Card> group3Cards;
/**
 * Set from cards.size() at the start of each arrange.
 */
byte cardCount;
public Color color;
private Group parent;
public byte selectedIndex;
public boolean passed;
public CardPile(
Group stageRoot, Group uiContainer, String text, BitmapFont font, byte layoutId,
String labeling
) {
layout = layoutId;
label = labeling;
color = Color.WHITE;
cards = new ArrayList<>();
group0Cards = new ArrayList<>();
group1Cards = new ArrayList<>();
group2Cards = new ArrayList<>();
group3Cards = new ArrayList<>();
parent = stageRoot;
selectedIndex = -1;
// Layouts 0 and 2 centre the pile horizontally near the bottom and top; 1 and 3 sit at the left
// and right edges at mid height. Any other id leaves x and y at 0.
if (layoutId == 0) {
x = CardGame.designWidth * 0.5f - CardGame.cardWidth / 2f;
y = CardGame.designHeight * 0.1f - CardGame.cardHeight / 2f;
} else if (layoutId == 1) {
x = CardGame.designWidth * 0.0f;
y = CardGame.designHeight * 0.5f;
} else if (layoutId == 2) {
x = CardGame.designWidth * 0.5f - CardGame.cardWidth / 2f;
y = CardGame.designHeight * 0.875f - CardGame.cardHeight;
} else if (layoutId == 3) {
x = CardGame.designWidth * 0.960f - CardGame.cardWidth;
y = CardGame.designHeight * 0.5f;
}
// The backing image is the anchor: both labels are offset from its position, with the value label
// 0.055 of the design width above the title.
String backgroundPath = CardGame.assetPrefix + "transparent.png";
Actor actor = WidgetFactory.addImageFromPath(
uiContainer, backgroundPath,
x, y, CardGame.designWidth * 0.16f, CardGame.designWidth * 0.1f,
1f, 1f, true, Touchable.disabled
);
titleBox = WidgetFactory.addNamedLabelContainer(
uiContainer, text.toUpperCase(), font, color, actor.getX() + (CardGame.designWidth * 0.070f), actor.getY()  + (CardGame.designWidth * 0.050f), CardGame.designWidth * 0.025f, true, Touchable.disabled, false, 2, ""
);
valueBox = WidgetFactory.addNamedLabelContainer(
uiContainer, "", font, Color.YELLOW, actor.getX() + (CardGame.designWidth * 0.070f), actor.getY()  + (CardGame.designWidth * 0.105f), CardGame.designWidth * 0.025f, true, Touchable.disabled, false, 2, ""
);
}
public void addCard(Card target) {
// Duplicates are ignored, so adding the same card twice keeps one entry.
if (!cards.contains(target)) {
cards.add(target);
}
}
public void arrange() {
cardCount = (byte) cards.size();
if (layout == 0) {
// Layout 0 centres a run of gap-spaced cards: with 4 cards, firstX is half the width minus 2 gaps.
// A single card is centred by its own width instead.
if (cardCount > 1) {
firstX = CardGame.designWidth * 0.5f
- (CardGame.cardWidth * 0.000f + CardGame.gap * cardCount) / 2f;
} else {
firstX = CardGame.designWidth * 0.5f
- CardGame.cardWidth * 0.500f;
}
for (byte i = 0; i < cards.size(); i++) {
Card card = cards.get(i);
card.setPosition(firstX + i * CardGame.gap, card.getY());
}
} else if (layout == 2) {
// Example: card width 100 with 4 cards gives spacing 25 and firstX equal to half the width minus
// 75.
spacing = CardGame.cardWidth * 0.250f;
if (cardCount > 1) {
firstX = CardGame.designWidth * 0.5f
- spacing * cardCount
+ CardGame.cardWidth * 0.500f / 8f * cardCount;
} else {
firstX = CardGame.designWidth * 0.5f
- CardGame.cardWidth * 0.500f;
}
for (byte i = 0; i < cards.size(); i++) {
Card card = cards.get(i);
// Removing and re-adding each card in list order puts later cards above earlier ones in draw
// order.
card.remove();
parent.addActor(card);
card.setPosition(firstX + i * spacing, card.getY());
}
} else {
// Other layouts stack along y using card height and move there over a 0.1 second animation instead
// of jumping; firstX holds a y value here.
spacing = CardGame.cardHeight * 0.250f;
if (cardCount > 1) {
firstX = CardGame.designHeight * 0.5f
- spacing * cardCount
+ CardGame.cardHeight * 0.500f / 8f * cardCount;
} else {
firstX = CardGame.designHeight * 0.5f
- CardGame.cardHeight * 0.500f;
}
for (byte i = 0; i < cards.size(); i++) {
Card card = cards.get(i);
card.addAction(Actions.sequence(
Actions.moveTo(
card.getX(), firstX + i * spacing,
0.1f, Interpolation.fastSlow
)
));
}
// re-add from last to first so the stacking order is rebuilt
for (byte i = (byte) (cards.size() - 1); i >= 0; i--) {
Card card = cards.get(i);
card.remove();
// Cards are re-added to the group stored on each card, not to this pile's parent, and index 0 is
// added last, so the first card ends on top.
card.parent.addActor(card);
}
}
}
public void setLabelText(Container container, String value) {
// The container must wrap a Label, or the cast throws ClassCastException.
Label label = ((Label) container.getActor());
label.setText(value);
}
public void groupByCategory() {
group0Cards.clear();
group1Cards.clear();
group2Cards.clear();
group3Cards.clear();
// Each card goes into at most one list by its group. A group outside 0 to 3 goes into none, so
// such a card is dropped from cards when sortAndAnimate rebuilds the hand.
for (byte i = 0; i < cards.size(); i++) {
Card card = cards.get(i);
if (
card.group == 0 && !group0Cards.contains(card)
) {
group0Cards.add(card);
continue;
}
if (
card.group == 1 && !group1Cards.contains(card)
) {
group1Cards.add(card);
continue;
}
if (
card.group == 2 && !group2Cards.contains(card)
) {
group2Cards.add(card);
continue;
}
if (
card.group == 3 && !group3Cards.contains(card)
) {
group3Cards.add(card);
}
}
}
public void sortAndAnimate() {
groupByCategory();
// Each suit list is sorted ascending by rank index, not by sortKey. After each swap, a is reloaded
// so later comparisons use the new minimum.
for (byte i = 0; i < group0Cards.size(); i++) {
Card a = group0Cards.get(i);
for (byte j = (byte) (i + 1); j < group0Cards.size(); j++) {
Card b = group0Cards.get(j);
if (b.rank < a.rank) {
group0Cards.set(i, b);
group0Cards.set(j, a);
a = group0Cards.get(i);
}
}
}
for (byte i = 0; i < group1Cards.size(); i++) {
Card a = group1Cards.get(i);
for (byte j = (byte) (i + 1); j < group1Cards.size(); j++) {
Card b = group1Cards.get(j);
if (b.rank < a.rank) {
group1Cards.set(i, b);
group1Cards.set(j, a);
a = group1Cards.get(i);
}
}
}
for (byte i = 0; i < group2Cards.size(); i++) {
Card a = group2Cards.get(i);
for (byte j = (byte) (i + 1); j < group2Cards.size(); j++) {
Card b = group2Cards.get(j);
if (b.rank < a.rank) {
group2Cards.set(i, b);
group2Cards.set(j, a);
a = group2Cards.get(i);
}
}
}
for (byte i = 0; i < group3Cards.size(); i++) {
Card a = group3Cards.get(i);
for (byte j = (byte) (i + 1); j < group3Cards.size(); j++) {
Card b = group3Cards.get(j);
if (b.rank < a.rank) {
group3Cards.set(i, b);
group3Cards.set(j, a);
a = group3Cards.get(i);
}
}
}
// The sequence runs on titleBox, so it advances only while that actor is on an acting stage. Cards
// slide to the pile origin over 0.25 s, and the rebuild runs 0.5 s after the sequence starts, once
// the slide has ended.
titleBox.addAction(Actions.sequence(
Actions.run (
new Runnable() {
@Override
public void run() {
for (byte i = 0; i < cards.size(); i++) {
Card card = cards.get(i);
card.addAction(Actions.sequence(
Actions.moveTo(
x, y,
0.250f, Interpolation.fastSlow
)
));
}
}
}
),
Actions.delay(0.500f),
Actions.run(new Runnable() {
@Override
public void run() {
// Appending the lists in group order 0 to 3 gives the sorted hand that arrange then lays out.
cards.clear();
for (byte i = 0; i < group0Cards.size(); i++) {
cards.add(group0Cards.get(i));
}
for (byte i = 0; i < group1Cards.size(); i++) {
cards.add(group1Cards.get(i));
}
for (byte i = 0; i < group2Cards.size(); i++) {
cards.add(group2Cards.get(i));
}
for (byte i = 0; i < group3Cards.size(); i++) {
cards.add(group3Cards.get(i));
}
arrange();
}
})
));
}
@Override
public String toString() {
return "padd " + layout;
}
}
