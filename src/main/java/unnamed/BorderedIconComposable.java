/*
 * Captures every argument of one ButtonKt.advancedToolRow call so Compose can replay it as a
 * Function2 taking a Composer and an ignored second argument. The constructor stores the values
 * unchanged, and invoke forwards them in the same order with the given Composer.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BorderedIconComposable implements Function2 {
	public final ImageVector imageVector;

	public final String contentDescription;

	public final long tint;

	public final long background;

	public final Modifier modifier;

	public final long borderColor;

	public final BorderStroke border;

	public final Function0 onClick;

	public final Function3 content;

	/**
	 * Changed-flag mask for the call; invoke sets its lowest bit before passing it through
	 * updateChangedFlags, while changedFlags2 is forwarded as is.
	 */
	public final int changedFlags;

	public final int changedFlags2;

	public BorderedIconComposable(ImageVector magnet, String activated, long attribute, long color, Modifier group,
								  long child, BorderStroke value, Function0 labels, Function3 data, int segments,
								  int size) {
		this.imageVector = magnet;
		this.contentDescription = activated;
		this.tint = attribute;
		this.background = color;
		this.modifier = group;
		this.borderColor = child;
		this.border = value;
		this.onClick = labels;
		this.content = data;
		this.changedFlags = segments;
		this.changedFlags2 = size;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		Composer entry = (Composer) p0;
		ButtonKt.advancedToolRow(this.imageVector, this.contentDescription, this.tint, this.background, this.modifier,
				this.borderColor, this.border, this.onClick, this.content, entry,
				RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
		// The row's own output is discarded; invoke always reports Unit.
		return UnitValue.INSTANCE;
	}
}
