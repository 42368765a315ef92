/*
 * Static helpers that fetch textures or fonts with linear filtering and build scene2d images and
 * labels. Each builder positions, sizes, centres the origin, scales, shows or hides and sets touch
 * on its actor, then adds it to a parent group and returns it. Texture helpers read from an
 * AssetManager, either the one passed in or the one held by CardGame.instance. The texture must
 * already be loaded there, since get throws for a path that is not loaded. Fonts are read from
 * internal files instead.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.CardGame;

public class WidgetFactory {
/**
 * Wraps the loaded texture in a new Sprite sized to the texture. The texture is shared with the
 * loader, not copied.
 */
public static Sprite loadDrawable(String path, AssetManager loader) {
Texture texture = loader.get(path, Texture.class);
texture.setFilter(
Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
return new Sprite(texture);
}
public static Texture loadTexture(String path) {
// Uses the game's shared asset manager, so CardGame.instance must be set and the texture loaded
// before this call.
Texture texture = CardGame.instance.assetManager.get(path, Texture.class);
texture.setFilter(
Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
return texture;
}
public static Texture loadTextureWithLoader(String path, AssetManager loader) {
Texture texture = loader.get(path, Texture.class);
texture.setFilter(
Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
return texture;
}
/**
 * Each call creates a new BitmapFont from an internal file, so the caller owns it; the scale
 * applies equally to both axes.
 */
public static BitmapFont loadFont(String path, float scale) {
BitmapFont font = new BitmapFont(Gdx.files.internal(path));
font.getData().setScale(scale, scale);
// Linear filtering on the font page keeps scaled glyphs smooth.
font.getRegion().getTexture().setFilter(
Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
return font;
}
public static Image addImageFromRegion(
Group parent, Sprite drawable, float x, float y, float width, float height,
float scaleX, float scaleY, boolean visible, Touchable touchable
) {
// Setting the size overrides the drawable's natural size. The origin is centred after sizing so
// that scaling and rotation pivot around the middle.
Image image = new Image(drawable);
image.setPosition(x, y);
image.setSize(width, height);
image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
image.setScale(scaleX, scaleY);
image.setVisible(visible);
image.setTouchable(touchable);
parent.addActor(image);
return image;
}
public static Image addImageFromPath(
Group parent, String path, float x, float y, float width, float height,
float scaleX, float scaleY, boolean visible, Touchable touchable
) {
// Same steps as addImageFromRegion, but the texture is looked up by path in the shared asset
// manager.
Image image = new Image(WidgetFactory.loadTexture(path));
image.setPosition(x, y);
image.setSize(width, height);
image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
image.setScale(scaleX, scaleY);
image.setVisible(visible);
image.setTouchable(touchable);
parent.addActor(image);
return image;
}
public static Image addImageWithLoader(
Group parent, String path, float x, float y, float width, float height,
float scaleX, float scaleY, boolean visible, Touchable touchable,
AssetManager loader
) {
Image image = new Image(WidgetFactory.loadTextureWithLoader(path, loader));
image.setPosition(x, y);
image.setSize(width, height);
image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
image.setScale(scaleX, scaleY);
image.setVisible(visible);
image.setTouchable(touchable);
parent.addActor(image);
return image;
}
public static Image addNamedImage(
Group parent, String path, float x, float y, float width, float height,
float uniformScale, boolean visible, Touchable touchable, String name,
AssetManager loader
) {
// The name set below lets the image be found later with Group.findActor.
Image image = new Image(loadTextureWithLoader(path, loader));
image.setPosition(x, y);
image.setSize(width, height);
image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
image.setScale(uniformScale, uniformScale);
image.setVisible(visible);
image.setTouchable(touchable);
image.setName(name);
parent.addActor(image);
return image;
}
public static Image addScaledImage(
Group parent, String path, float x, float y, float width, float height,
float uniformScale, boolean visible, Touchable touchable, AssetManager loader
) {
Image image = new Image(loadTextureWithLoader(path, loader));
image.setPosition(x, y);
image.setSize(width, height);
image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
image.setScale(uniformScale, uniformScale);
image.setVisible(visible);
image.setTouchable(touchable);
parent.addActor(image);
return image;
}
public static Image addTintedNamedImage(
Group parent, String path, Color tint, float x, float y, float width, float height,
float uniformScale, boolean visible, Touchable touchable,
String name, AssetManager loader
) {
// The tint multiplies the texture colours, so white leaves the image unchanged.
Image image = new Image(loadTextureWithLoader(path, loader));
image.setPosition(x, y);
image.setSize(width, height);
image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
image.setScale(uniformScale, uniformScale);
image.setVisible(visible);
image.setTouchable(touchable);
image.setColor(tint);
image.setName(name);
parent.addActor(image);
return image;
}
public static Label addLabel(
Group parent, String text, BitmapFont font, Color color, float x, float y,
float width, float height, boolean visible, Touchable touchable,
boolean wrap, int align
) {
// Each label gets its own LabelStyle built from the given font and colour.
Label label = new Label(text, new Label.LabelStyle(font, color));
label.setPosition(x, y);
label.setSize(width, height);
label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);
label.setVisible(visible);
label.setTouchable(touchable);
label.setWrap(wrap);
// Alignment takes libGDX Align bit flags. Wrapping breaks lines against the width that setSize
// gives the label.
label.setAlignment(align);
parent.addActor(label);
return label;
}
public static Label addSquareLabel(
Group parent, String text, BitmapFont font, Color color, float x, float y,
float width, int align, boolean visible, Touchable touchable
) {
Label label = new Label(text, new Label.LabelStyle(font, color));
label.setPosition(x, y);
// The width is used for both dimensions, giving a square box; wrapping stays at the Label default,
// which is off.
label.setSize(width, width);
label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);
label.setVisible(visible);
label.setTouchable(touchable);
label.setAlignment(align);
parent.addActor(label);
return label;
}
public static Label addSquareWrappedLabel(
Group parent, String text, BitmapFont font, Color color, float x, float y,
float width, boolean visible, Touchable touchable,
boolean wrap, int align
) {
Label label = new Label(text, new Label.LabelStyle(font, color));
label.setPosition(x, y);
label.setSize(width, width);
label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);
label.setVisible(visible);
label.setTouchable(touchable);
label.setWrap(wrap);
label.setAlignment(align);
parent.addActor(label);
return label;
}
public static Container<Label> addNamedLabelContainer(
Group parent, String text, BitmapFont font, Color color, float x, float y,
float size, boolean visible, Touchable touchable,
boolean wrap, int align, String name
) {
Label label = new Label(text, new Label.LabelStyle(font, color));
// The label sits inside a transform-enabled Container so the pair can be scaled or rotated around
// its centred origin; CardPile reads the label back through getActor.
Container<Label> container = new Container<>(label);
container.setTransform(true);
container.setPosition(x, y);
container.setSize(size, size);
container.setOrigin(container.getWidth() / 2f, container.getHeight() / 2f);
container.setVisible(visible);
container.setTouchable(touchable);
label.setWrap(wrap);
label.setAlignment(align);
// The name goes on the label, not on the container that is added to the parent.
label.setName(name);
parent.addActor(container);
return container;
}
}
