/*
 * Minimal job state with no listener list (getList returns null), giving only its active flag;
 * toString labels it Active or New inside Empty{...}.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;

public final class EmptyJobState implements Incomplete {
    public final boolean active;

    public EmptyJobState(boolean active) {
        this.active = active;
    }

    @Override
    public final JobList getList() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Empty{");
        return Hashing.appendAndBuild(sb, this.active ? "Active" : "New", '}');
    }
}
