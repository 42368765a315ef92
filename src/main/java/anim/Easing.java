package anim;

import com.badlogic.gdx.math.Interpolation;

/**
 * The curves the screens slide and pulse their widgets with.
 */
public class Easing {
    public static final Interpolation gentle = Interpolation.sine;
    public static final Interpolation smooth = Interpolation.smooth;
    public static final Interpolation quick = Interpolation.fastSlow;
}
