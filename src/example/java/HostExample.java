/*
 * The game's part, and no more: it builds a plain activity, starts the library as the game's
 * activity does, then makes a few calls as the game's native library would, and prints each call
 * that the stand-in libAtlas received. Run it with: mvn -B test -Dtest=HostExample
 */
import android.app.Activity;

import com.solsatra.adsmanager.AdMob;
import com.solsatra.android.library.AndroidLibrary;
import com.solsatra.android.library.PopUpsBridgeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidLibrary library = new AndroidLibrary();
        library.Create(null, new AndroidLibrary.CreationSettings().setActivity(activity));
        library.Resume();
        ShadowLooper.idleMainLooper();

        AdMob.LoadBanner("example-banner-unit");
        ShadowLooper.idleMainLooper();
        AdMob.ShowBanner(0, 0, 3);
        ShadowLooper.idleMainLooper();

        PopUpsBridgeClass.InitPopUps();
        PopUpsBridgeClass.SetPopUpsViewSize(400, 300, 20, 40);
        int shown = PopUpsBridgeClass.ShowPopUpsView("about:blank");
        ShadowLooper.idleMainLooper();

        for (String line : atlas.Calls.all()) {
            System.out.println("libAtlas <- " + line);
        }
        System.out.println("ShowPopUpsView returned " + shown + ", view state " + PopUpsBridgeClass.PopUpsViewState());
    }
}
