/*
 * Declares one string constant naming a permission under this app's package.
 */
package com.daltario.tenthmathsncertsolutions;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.daltario.tenthmathsncertsolutions.permission.C2D_MESSAGE";
    }
}
