/*
 * Holds either a FontFamily2 result or a Throwable, whichever the chosen constructor sets, with
 * the other left null. Successes are equal only by identity; failures are equal by error text.
 */
package unnamed;

import java.util.Arrays;

/**
 * Holder class that contains either result or Error
 * depending on success or failure
 */
public final class Outcome {
    public final Throwable error;
    public final FontFamily2 result;

    public Outcome(FontFamily2 result) {
        this.result = result;
        this.error = null;
    }

    public Outcome(Throwable error) {
        this.error = error;
        this.result = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Outcome)) {
            return false;
        }
        Outcome outcome = (Outcome) obj;
        FontFamily2 fontFamily2 = this.result;
        // A success equals another Outcome only when both hold the very same result instance, so
        // two distinct but equivalent results compare unequal.
        if (fontFamily2 != null && fontFamily2 == outcome.result) {
            return true;
        }
        Throwable th = this.error;
        if (th == null || outcome.error == null) {
            return false;
        }
        // Failures compare by Throwable.toString, so two separately created
        // IllegalStateException("x") instances count as equal.
        return th.toString().equals(outcome.error.toString());
    }

    @Override
    public final int hashCode() {
        // Hashes the error's text rather than the Throwable itself, so failures that are equal
        // also hash alike.
        return Arrays.hashCode(new Object[]{this.result, this.error == null ? null : this.error.toString()});
    }
}
