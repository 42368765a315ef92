/*
 * Image actor for one playing card. It decodes a card number into a suit group and a rank index,
 * derives a sort key from the rank, and accepts touch only when its owning pile uses layout 0.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class Card extends Image {
public byte group;
public int rank;
public byte sortKey;
public CardPile pile;
public Group parent;
private Sprite faceRegion;
private Sprite backRegion;
public Card(
Group stage, Sprite region, Sprite back, int num,
CardPile owner, float x, float y, float w, float h,
float scale, Touchable touch
) {
super(region);
faceRegion = region;
backRegion = back;
pile = owner;
parent = stage;
setPosition(x, y);
setSize(w, h);
setOrigin(getWidth() / 2f, getHeight() / 2f);
setScale(scale);
setVisible(true);
stage.addActor(this);
// the card number encodes the suit (num / 8) and the rank index (num % 8)
group = (byte) (num / 8);
rank = num % 8;
// Ranks 0 and 1 get keys 3 and 2, ranks 2 and 3 share key 1, and all others get 0. For example,
// num 17 gives group 2, rank 1 and key 2.
if (rank == 0) {
sortKey = 3;
} else if (rank == 1) {
sortKey = 2;
} else if (rank == 2 || rank == 3) {
sortKey = 1;
} else {
sortKey = 0;
}
if (owner != null && owner.layout == 0) {
setTouchable(Touchable.enabled);
} else {
setTouchable(Touchable.disabled);
}
}
/**
 * Only the drawable changes, to a new one built from the back region; the face region stays
 * stored.
 */
public void showBack() {
setDrawable(new SpriteDrawable(backRegion));
}
public String rankName(int id) {
if (id == 0) return "J";
if (id == 1) return "9";
if (id == 2) return "A";
if (id == 3) return "10";
if (id == 4) return "K";
if (id == 5) return "Q";
if (id == 6) return "8";
if (id == 7) return "7";
return "no card";
}
public String suitName(byte g) {
if (g == 0) return "Spade";
if (g == 1) return "Heart";
if (g == 2) return "Club";
return "Diamond";
}
@Override
public String toString() {
// For num 9 this gives Heart-9-1; any group above 2 prints as Diamond.
return suitName(group) + "-" + rankName(rank) + "-" + rank;
}
}
