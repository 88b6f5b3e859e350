/*
 * Builds shaders of three random colours fitted to an area of the given size: linear along its
 * diagonal, radial from its centre, or sweeping round its centre. Each call draws fresh colours
 * from one shared Random.
 */
package silver.spoon.autocutpaste.Text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

public class GradientManager {

    private final Random random = new Random();
    private final Point size;

    public GradientManager(Context context, Point size) {
        this.size = size;
    }

    public Shader getRandomLinearGradient() {
        // With null positions the three colours sit evenly at 0, 0.5 and 1 along the line, and
        // MIRROR reflects the gradient past its ends.
        return new LinearGradient(0, 0, size.x, size.y, randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        // The radius is half the longer side, e.g. 400 x 200 gives centre (200, 100) and radius
        // 200, reaching the left and right edges.
        return new RadialGradient(size.x / 2f, size.y / 2f, Math.max(size.x, size.y) / 2f, randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        return new SweepGradient(size.x / 2f, size.y / 2f, randomColors(), null);
    }

    private int[] randomColors() {
        int[] colors = new int[3];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }
}
