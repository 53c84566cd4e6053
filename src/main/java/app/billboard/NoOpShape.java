/*
 * Stateless Shape implementation with one shared INSTANCE and no members.
 */
package app.billboard;

import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;

public final class NoOpShape implements Shape {
    public static final NoOpShape INSTANCE = new NoOpShape();
}
