/*
 * Lists the editor tools: none, brush, eraser, area eraser, fill and picker.
 */
package unnamed;

public enum EditorTool {
    NONE,
    BRUSH,
    ERASER,
    AREA_ERASER,
    FILL,
    PICKER
}
