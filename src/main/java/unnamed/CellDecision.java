/*
 * Immutable value pairing a chosen BeadColor with the Lab color it was matched from, plus an alpha
 * coverage and a match error. It provides field-wise equality, hashing and a readable toString.
 */
package unnamed;

import com.lanbevik.pindou.success.data.BeadColor;

public final class CellDecision {
    public final BeadColor bead;
    public final LabColor sourceLab;
    public final double alphaCoverage;
    public final double matchError;

    public CellDecision(BeadColor beadColor, LabColor lab, double coverage, double error) {
        this.bead = beadColor;
        this.sourceLab = lab;
        this.alphaCoverage = coverage;
        this.matchError = error;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CellDecision)) {
            return false;
        }
        CellDecision cellDecision = (CellDecision) obj;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        // This keeps equals consistent with the Double.hashCode values used in hashCode.
        return this.bead.equals(cellDecision.bead) && this.sourceLab.equals(cellDecision.sourceLab) && Double.compare(this.alphaCoverage, cellDecision.alphaCoverage) == 0 && Double.compare(this.matchError, cellDecision.matchError) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.matchError) + ((Double.hashCode(this.alphaCoverage) + ((this.sourceLab.hashCode() + (this.bead.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        BeadColor beadColor = this.bead;
        LabColor lab = this.sourceLab;
        double d = this.alphaCoverage;
        double d2 = this.matchError;
        StringBuilder sb = new StringBuilder("CellDecision(bead=");
        sb.append(beadColor);
        sb.append(", sourceLab=");
        sb.append(lab);
        sb.append(", alphaCoverage=");
        sb.append(d);
        sb.append(", matchError=");
        sb.append(d2);
        sb.append(")");
        return sb.toString();
    }
}
