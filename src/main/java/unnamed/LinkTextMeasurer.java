/*
 * Measure policy for one linked text range that keeps the link scope and the range as plain
 * objects and hands both to TextLinkScope.a with the measure scope, cast back to TextLinkScope and
 * AnnotatedString.Range.
 */
package unnamed;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult;
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.properties.PropertyDelegateProvider;

public final class LinkTextMeasurer implements PropertyDelegateProvider, TextRangeScopeMeasurePolicy {

    /**
     * Must hold a TextLinkScope, and range must hold an AnnotatedString.Range, or measure throws
     * ClassCastException.
     */
    public final Object linkScope;
    public final Object range;

    public LinkTextMeasurer(Object linkScope, Object range) {
        this.linkScope = linkScope;
        this.range = range;
    }

    @Override
    public TextRangeLayoutMeasureResult measure(TextRangeLayoutMeasureScope textRangeLayoutMeasureScope) {

        return TextLinkScope.a((TextLinkScope) this.linkScope, (AnnotatedString.Range) this.range, textRangeLayoutMeasureScope);
    }
}
