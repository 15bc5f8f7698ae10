/*
 * Hosts the game in an Android activity. startGame shows the GamePlay document and registers the
 * exit confirmation handler. initLayout adds an ad banner on top of the engine's layout and
 * prepares an interstitial ad, and the back key shows that interstitial once it has loaded. Both
 * ads load with the same kind of request, listing the emulator and one test device.
 */
package eye.color.test;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import eye.color.test.game.GamePlay;

import java.util.logging.Level;
import java.util.logging.Logger;

import ndt.rcode.engine.GameActivity;

/**
 * Play game
 */
public class MainActivity extends GameActivity {
    
    /**
     * Built once and shared by every instance, yet initLayout builds its own identical request, so
     * this field is never read.
     */
    private static final AdRequest adRequest
               = new AdRequest.Builder()
              .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
              .addTestDevice("YOUR_TEST_DEVICE_ID")
              .build();
    
    private InterstitialAd interstitialAd
            = new InterstitialAd(this);
    
    @Override
    public void startGame(){    
        // A failure to build or show GamePlay is logged at SEVERE instead of being thrown, so the
        // exit handler below is still registered.
        try {
            new GamePlay().show();
        } catch (Exception ex) {
            Logger.getLogger(MainActivity.class.getName())
                    .log(Level.SEVERE, null, ex);
        }
        
        // ExitConfirmListener's onSequence is what asks the user before the game exits.
        setHandler(new ExitConfirmListener(this));
    }
    
    @Override
    public void initLayout(RelativeLayout root){
        // The engine's own layout is set up first, so the banner added below comes after it and
        // draws above it.
        super.initLayout(root);
        
        // Make ad banner
        AdView adView 
                = new AdView(this);
        
        // The banner is pinned to the bottom-left corner, 55 pixels in from the left edge.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        
        AdRequest request 
                =new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("YOUR_TEST_DEVICE_ID")
            .build();
        
        adView.loadAd(request);
        
        RelativeLayout.LayoutParams adParams 
                =new RelativeLayout.LayoutParams(
                              RelativeLayout.LayoutParams.WRAP_CONTENT, 
                              RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        adParams.leftMargin = 55;
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        root.addView(adView, adParams);
        
        // Prepare interstitial ad
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The interstitial reuses the banner's request and is shown later, only from
        // onBackPressed.
        interstitialAd.loadAd(request);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
        // The interstitial appears only if loading has finished by the time back is pressed;
        // otherwise back does nothing extra.
        if (interstitialAd
                .isLoaded()) 
            interstitialAd.show();
    }
}
