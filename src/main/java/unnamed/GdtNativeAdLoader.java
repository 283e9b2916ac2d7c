/*
 * Builds and starts a native ad request for a mediation slot. loadAd picks the path: for ad
 * sub-type 4, origin type 1 creates an express ad and origin type 2 a unified ad, both on the
 * application context, while any other origin type is reported as failure 80001. Every other
 * sub-type goes to ExpressLoadTask with the stored callback. Both direct paths read slotValues and
 * the loader's ad id, and pass the loader's adm string only when it reports server bidding.
 */
package unnamed;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtBannerLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.Map;
import java.util.function.Function;

/**
 * Native ad loader for the GDT mediation adapter.
 * Loads either express native ads or unified native ads.
 */
public final class GdtNativeAdLoader {
    /**
     * Source of the ad id, the bidding mode and the adm string, and the target of failure notices.
     */
    public final GdtBannerLoader loader;
    public Function callback;
    /**
     * Must be assigned before loadAd takes the sub-type 4 path, since loadExpressAd and
     * loadUnifiedAd read this field rather than the values passed to loadAd.
     */
    public MediationAdSlotValueSet slotValues;
    public boolean pending;
    public final NativeExpressAD.NativeExpressADListener expressListener =
            new NativeExpressAdListener();
    public final NativeADUnifiedListener unifiedListener = new NativeAdListenerStub();

    public GdtNativeAdLoader(GdtBannerLoader gdtListener) {
        this.loader = gdtListener;
    }

    public static ADSize buildAdSize(MediationAdSlotValueSet values) {
        // This default -1 by -2 size is returned unchanged when the express width is zero or
        // negative.
        ADSize adSize = new ADSize(-1, -2);
        float expectWidth = values.getExpressWidth();
        float expectHeight = values.getExpressHeight();
        if (expectWidth > 0.0F) {
            boolean autoHeight = false;
            Map<String, Object> extras = values.getParams();
            if (extras != null) {
                Object autoHeightObj = extras.get("banner_native_exp_auto_height");
                try {
                    // Only a Boolean value turns auto height on; a missing entry or one of another
                    // type leaves it false.
                    if (autoHeightObj instanceof Boolean) {
                        autoHeight = (Boolean) autoHeightObj;
                    }
                } catch (Throwable ignored) {
                }
            }
            // Worked example: width 320.6 and height 0 give ADSize(320, -2), and width 320 with
            // height 250 and auto height off give ADSize(320, 250); the int casts drop fractions.
            if (autoHeight || expectHeight == 0.0F) {
                adSize = new ADSize((int) expectWidth, -2);
            } else {
                adSize = new ADSize((int) expectWidth, (int) expectHeight);
            }
        }
        return adSize;
    }

    public final void loadExpressAd(Context context) {
        NativeExpressAD expressAD;
        if (loader.isServerBidding()) {
            expressAD = new NativeExpressAD(context, buildAdSize(this.slotValues),
                    loader.getAdnId(), expressListener, loader.getAdm());
        } else {
            expressAD = new NativeExpressAD(context, buildAdSize(this.slotValues),
                    loader.getAdnId(), expressListener);
        }
        int maxDuration = this.slotValues.getGdtMaxVideoDuration();
        int minDuration = this.slotValues.getGdtMinVideoDuration();
        // Durations of zero or less leave the ad object's own limits unchanged.
        if (minDuration > 0) {
            expressAD.setMinVideoDuration(minDuration);
        }
        if (maxDuration > 0) {
            expressAD.setMaxVideoDuration(maxDuration);
        }
        // A slot option that is not a VideoOption is replaced by a default-built one.
        VideoOption videoOption = this.slotValues.getGdtVideoOption() instanceof VideoOption
                ? (VideoOption) this.slotValues.getGdtVideoOption()
                : new VideoOption.Builder().build();
        expressAD.setVideoOption(videoOption);
        expressAD.loadAD(1);
    }

    public final void loadAd(Context context, MediationAdSlotValueSet values) {
        if (values.getAdSubType() == 4) {
            int originType = values.getOriginType();
            if (originType == 1) {
                loadExpressAd(context.getApplicationContext());
            } else if (originType == 2) {
                loadUnifiedAd(context.getApplicationContext());
            } else {
                loader.notifyAdFailed(80001, "originType is mismatch");
            }
        } else {
            new ExpressLoadTask(this, values, callback)
                    .load(context);
        }
    }

    public final void loadUnifiedAd(Context context) {
        NativeUnifiedAD unifiedAD;
        if (loader.isServerBidding()) {
            unifiedAD = new NativeUnifiedAD(context, loader.getAdnId(), unifiedListener,
                    loader.getAdm());
        } else {
            unifiedAD = new NativeUnifiedAD(context, loader.getAdnId(), unifiedListener);
        }
        int maxDuration = this.slotValues.getGdtMaxVideoDuration();
        int minDuration = this.slotValues.getGdtMinVideoDuration();
        if (minDuration > 0) {
            unifiedAD.setMinVideoDuration(minDuration);
        }
        if (maxDuration > 0) {
            unifiedAD.setMaxVideoDuration(maxDuration);
        }
        this.slotValues.getGdtNativeLogoParams();
        unifiedAD.loadData(1);
    }
}
