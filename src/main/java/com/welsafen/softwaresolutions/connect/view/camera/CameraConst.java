/*
 * Holds a single shared int constant, COMPRESS_QUALITY, fixed at 90.
 */
package com.welsafen.softwaresolutions.connect.view.camera;

public final class CameraConst {

    public static final int COMPRESS_QUALITY = 90;
}
