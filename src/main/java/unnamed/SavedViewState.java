/*
 * Saved view state that carries text, a hint, a ratio, a selection flag, and a width and height
 * across a Parcel round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedViewState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedViewState> CREATOR = new SavedViewStateCreator();
    public String hint;
    public int height;
    public float ratio;
    public boolean selected;
    public String text;
    public int width;

    @Override // android.view.View.BaseSavedState, android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // The superclass state goes first. A reader must then consume the fields in this same
        // order: text, ratio, selected, hint, width, height.
        super.writeToParcel(out, flags);
        out.writeString(this.text);
        out.writeFloat(this.ratio);
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(this.selected ? 1 : 0);
        out.writeString(this.hint);
        out.writeInt(this.width);
        out.writeInt(this.height);
    }

    public SavedViewState(Parcel parcel) {
        super(parcel);
    }

    public SavedViewState(Parcelable parcelable) {
        super(parcelable);
    }
}
