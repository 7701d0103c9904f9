/*
 * Immutable pair of a non-null id and a validated state code, compared by both fields; toString
 * shows the state by name rather than by number.
 */
package app.core;

import platform.Checks;

import headers.HeaderUtils;

import support.EnumOrdinals;

public final class IdAndState {
    public final String id;
    public final int state;

    public IdAndState(int state, String id) {
        Checks.checkNotNull(id, "id");
        HeaderUtils.checkState(state, "state");
        this.id = id;
        this.state = state;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) other;
        return Checks.areEqual(this.id, idAndState.id) && this.state == idAndState.state;
    }

    @Override
    public final int hashCode() {
        // Combines the id's hash, multiplied by 31, with the value EnumOrdinals gives for the
        // state, matching the two fields equals compares.
        return EnumOrdinals.ordinal(this.state) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + HeaderUtils.stateName(this.state) + ')';
    }
}
