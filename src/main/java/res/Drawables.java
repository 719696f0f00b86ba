package res;

import com.dorvofen.xytx.film.R;

/**
 * Int ids of the drawable resources that blur/ reads. Each field is the matching entry of the generated R.drawable.
 */
public abstract class Drawables {
    public static int blue_noise = R.drawable.blue_noise;
}
