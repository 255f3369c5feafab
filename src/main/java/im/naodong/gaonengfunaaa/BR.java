/*
 * Integer ids for data-binding variables, used by the binding classes in setVariable and
 * notifyPropertyChanged.
 */
package im.naodong.gaonengfunaaa;

public class BR {
  public static final int _all = 0;
  public static final int discovery = 1;
  public static final int ext = 2;
  public static final int hotRecommend = 3;
  public static final int item = 4;
  public static final int onClickLis = 5;
  public static final int terms = 6;
}
