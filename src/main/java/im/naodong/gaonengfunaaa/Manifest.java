/*
 * Constant holding the app's custom MIPUSH_RECEIVE permission name.
 */
package im.naodong.gaonengfunaaa;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "im.naodong.gaonengfunaaa.permission.MIPUSH_RECEIVE";
  }
}
