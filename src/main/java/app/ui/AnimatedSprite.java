/*
 * Draws a left-aligned slice of one texture, and the slice widens with the offset passed to
 * setOffset until it covers the full width. The constructor adds the actor to the given group and
 * computes the first slice. Each act copies the actor's rotation and scale into fields and
 * recomputes the slice. Draw renders from those fields at the fixed start point, not at the
 * actor's current position.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.graphics.Texture;

public class AnimatedSprite extends Actor {
public float height;
public float width;
Texture texture;
public float rotation;
public float scaleX;
public float scaleY;
public float startX;
public float startY;
public float targetX;
public float targetY;
int srcX;
int srcY;
int frameIndex;
int frameCount;
float progress;
public float frameWidth;
public float frameHeight;
public AnimatedSprite(
Group uiRoot, Texture frames, float x, float y, float w, float h
) {
texture = frames;
targetX = x;
targetY = y;
width = w;
height = h;
startX = x;
startY = y;
frames.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
uiRoot.addActor(this);
setScale(1f);
setRotation(0f);
setSize(w, h);
setOrigin(getWidth() / 2f, getHeight() / 2f);
frameIndex = 0;
// The source height in texels is the whole texture height, so every slice covers all rows of the
// texture.
frameCount = frames.getHeight();
frameWidth = 0;
frameHeight = h;
updateFrame();
setPosition(x, y);
setSize(w, h);
}
// shows the part of the texture that matches how far targetX moved from startX, capped at the full width
private void updateFrame() {
// Example: width 200 and offset 50 give progress 0.25, so a 512-texel-wide texture shows its first
// 128 texels, drawn 50 units wide.
progress = (targetX - startX) / width;
if (progress >= 1f) {
frameIndex = texture.getWidth();
progress = 1f;
} else {
frameIndex = (int) (progress * texture.getWidth());
}
frameWidth = progress * width;
texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
}
@Override
public void act(float delta) {
super.act(delta);
rotation = getRotation();
scaleX = getScaleX();
scaleY = getScaleY();
updateFrame();
}
@Override
public void draw(Batch batch, float parentAlpha) {
batch.draw(
texture, startX, startY,
width / 2f, height / 2f, frameWidth, frameHeight,
scaleX, scaleY, rotation, srcX, srcY, frameIndex, frameCount,
false, false
);
}
public void setOffset(float x, float y) {
targetX = startX + x;
setPosition(targetX, y);
}
}
