package unnamed

/** [prefix], the count, then [suffix]: countLabel(3, "共 ", " 款") is "共 3 款". */
fun countLabel(count: Int, prefix: String, suffix: String): String = prefix + count + suffix
