/*
 * Seven crop interaction targets: none, the image, a move handle and four corners.
 */
package unnamed;

public enum CropHandle {
    None,
    Image,
    Move,
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight;

    CropHandle() {
    }
}
