/*
 * Holds the package's custom C2D_MESSAGE permission name as a constant.
 */
package com.free.solitaire;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.free.solitaire.permission.C2D_MESSAGE";
    }
}
