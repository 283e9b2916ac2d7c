package unnamed

/**
 * A colour in CIE L*a*b* (D65 white).
 */
data class LabColor(val l: Double, val a: Double, val b: Double)
