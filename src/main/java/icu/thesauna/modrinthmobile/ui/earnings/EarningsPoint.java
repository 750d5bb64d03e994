/*
 * Immutable value pairing a label with a cumulative USD amount; equality, hashing and the text
 * form are all derived from both fields.
 */
package icu.thesauna.modrinthmobile.ui.earnings;

public final class EarningsPoint {

    public final double cumulativeUsd;
    public final String label;

    public EarningsPoint(String label, double cumulativeUsd) {
        this.label = label;
        this.cumulativeUsd = cumulativeUsd;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Double.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which
            // matches Double.hashCode below; a null label throws here and in hashCode.
            return obj instanceof EarningsPoint && this.label.equals(((EarningsPoint) obj).label) && Double.compare(this.cumulativeUsd, ((EarningsPoint) obj).cumulativeUsd) == 0;
        }
        return true;
    }

    public final int hashCode() {
        return Double.hashCode(this.cumulativeUsd) + (this.label.hashCode() * 31);
    }

    public final String toString() {
        return "EarningsPoint(label=" + this.label + ", cumulativeUsd=" + this.cumulativeUsd + ")";
    }
}
