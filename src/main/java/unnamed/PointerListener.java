/*
 * Callback interface that receives a pointer position as x and y.
 */
package unnamed;

public interface PointerListener {

    public void onPointer(int x, int y);
}
