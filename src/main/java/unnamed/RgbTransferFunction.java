/*
 * Adapts one of four Rgb transfer computations over a fixed parameter set to the DoubleFunction
 * interface, with the mode number picking which one runs.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class RgbTransferFunction implements DoubleFunction {
    public final int mode;
    public final TransferParameters parameters;

    public RgbTransferFunction(TransferParameters transferParameters, int i) {
        this.mode = i;
        this.parameters = transferParameters;
    }

    @Override
    public final double invoke(double d) {
        switch (this.mode) {
            case 0: {
                return Rgb.g(this.parameters, d);
            }
            case 1: {
                return Rgb.e(this.parameters, d);
            }
            case 2: {
                return Rgb.d(this.parameters, d);
            }
        }
        // Any mode other than 0, 1 or 2, including negative values, falls through to this fourth
        // computation.
        return Rgb.i(this.parameters, d);
    }
}
