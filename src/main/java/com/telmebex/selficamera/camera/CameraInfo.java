/*
 * Plain holder that CameraHelper.getCameraInfo fills from the platform.
 */
package com.telmebex.selficamera.camera;

/**
 * Which way a camera faces (1 for the front) and how its picture is turned.
 */
public class CameraInfo {
	public int facing;
	public int orientation;
}
