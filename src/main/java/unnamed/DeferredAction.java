/*
 * Runnable that does one deferred action selected by kind. Kind 0 fetches with a context and then
 * reports. Kind 1 renders into a view group. Kind 2 passes an item to a handler. Any other kind
 * initializes a provider with a config. target and argument hold different types per kind,
 * matching the casts in run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Always sets kind 2 and stores the handler as target and the item as argument, which is the
     * reverse of the parameter order.
     */
    public DeferredAction(HandledItem item, ItemHandler itemHandler) {
        this.kind = 2;
        this.target = itemHandler;
        this.argument = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkFetcher workFetcher = (WorkFetcher) this.target;
                Context context = (Context) this.argument;
                workFetcher.fetch(context);
                // The report runs only after fetch returns, passing this class's name and the same
                // context.
                ContextHelper.report(DeferredAction.class.getName(), context);
                return;
            case 1:
                ViewRenderer renderer = (ViewRenderer) this.target;
                ViewGroup viewGroup = (ViewGroup) this.argument;
                // Nothing is rendered when the renderer has no content.
                if (renderer.content != null) {
                    viewGroup.removeAllViews();
                    Context context2 = viewGroup.getContext();
                    Activity activity = context2 instanceof Activity ? (Activity) context2 : null;
                    ViewGroup contentView = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
                    // Attach temporarily and invisibly so the group can be rendered with a parent
                    if (viewGroup.getParent() == null) {
                        // Without an Activity content view the group is rendered while still
                        // detached.
                        if (contentView != null) {
                            viewGroup.setAlpha(0.0f);
                            contentView.addView(viewGroup);
                        }
                        renderer.render(viewGroup);
                        // After rendering, the group is removed and its alpha restored, so it ends
                        // detached and fully visible.
                        if (contentView != null) {
                            contentView.removeView(viewGroup);
                            viewGroup.setAlpha(1.0f);
                            return;
                        }
                        return;
                    }
                    // A group that already has a parent is rendered in place, without changing its
                    // alpha.
                    renderer.render(viewGroup);
                    return;
                }
                return;
            case 2:
                ((ItemHandler) this.target).handle((HandledItem) this.argument);
                return;
            default:
                ((ResultProvider) this.target).initialize((MediationInitConfig) this.argument);
                return;
        }
    }
}
