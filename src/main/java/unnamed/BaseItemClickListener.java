/*
 * Base for MultiItemTypeAdapter click listeners: every long click returns false, so subclasses
 * need only implement the plain click callback.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.MultiItemTypeAdapter;

import org.jetbrains.annotations.NotNull;

public abstract class BaseItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    @Override
    public boolean onItemLongClick(@NotNull View view, @NotNull RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
