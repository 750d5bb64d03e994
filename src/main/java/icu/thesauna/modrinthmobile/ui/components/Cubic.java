/*
 * Immutable value for one cubic curve segment: a start point, two control points and an end point,
 * each stored as separate x and y floats. Equality, hashing and the text form all cover the same
 * eight coordinates in start, first control, second control, end order.
 */
package icu.thesauna.modrinthmobile.ui.components;

public final class Cubic {
    public final float c1X;
    public final float c1Y;
    public final float c2X;
    public final float c2Y;
    public final float endX;
    public final float endY;
    public final float startX;
    public final float startY;

    public Cubic(float startX, float startY, float c1X, float c1Y, float c2X, float c2Y, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.c1X = c1X;
        this.c1Y = c1Y;
        this.c2X = c2X;
        this.c2Y = c2Y;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cubic)) {
            return false;
        }
        Cubic cubic = (Cubic) other;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart. That
        // matches Float.hashCode, so equal instances always hash alike.
        return Float.compare(this.startX, cubic.startX) == 0 && Float.compare(this.startY, cubic.startY) == 0 && Float.compare(this.c1X, cubic.c1X) == 0 && Float.compare(this.c1Y, cubic.c1Y) == 0 && Float.compare(this.c2X, cubic.c2X) == 0 && Float.compare(this.c2Y, cubic.c2Y) == 0 && Float.compare(this.endX, cubic.endX) == 0 && Float.compare(this.endY, cubic.endY) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the eight coordinate hashes left to right with multiplier 31, letting int overflow
        // wrap. Because of that order, swapping the start and end points generally yields a
        // different hash.
        return ((((((Float.hashCode(this.startX) * 31 + Float.hashCode(this.startY)) * 31 + Float.hashCode(this.c1X)) * 31 + Float.hashCode(this.c1Y)) * 31 + Float.hashCode(this.c2X)) * 31 + Float.hashCode(this.c2Y)) * 31 + Float.hashCode(this.endX)) * 31 + Float.hashCode(this.endY);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Cubic(startX=").append(startX).append(", startY=").append(startY).append(", c1X=");
        builder.append(c1X).append(", c1Y=").append(c1Y).append(", c2X=");
        builder.append(c2X).append(", c2Y=").append(c2Y).append(", endX=");
        builder.append(endX);
        builder.append(", endY=");
        builder.append(endY);
        builder.append(")");
        return builder.toString();
    }
}
