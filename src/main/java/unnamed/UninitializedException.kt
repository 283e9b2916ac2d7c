package unnamed

/**
 * Thrown where a value the code relies on was never set up: a message built without its required
 * fields (the no-argument form, from the message builders) or a `when` over an enum that met a
 * constant it has no branch for (the form taking a kind, always 0 at its callers).
 */
class UninitializedException() : RuntimeException() {
    constructor(kind: Int) : this()
}
