package unnamed

/**
 * The crop toolbar's 旋转 / 水平 / 垂直 clicks (ComposeLambda2 kind 1): hands [flip] a copy of
 * [cropState] turned a further 90 degrees (kind 0), mirrored horizontally (kind 1) or mirrored
 * vertically (any other kind), as CropImageScreen's transform bar does.
 */
class FlipLambda(
    private val flip: (CropState) -> Unit,
    private val cropState: CropState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = flip(
        when (kind) {
            0 -> cropState.copy(rotation = (cropState.rotation + 90f) % 360f)
            1 -> cropState.copy(flipH = !cropState.flipH)
            else -> cropState.copy(flipV = !cropState.flipV)
        }
    )
}
