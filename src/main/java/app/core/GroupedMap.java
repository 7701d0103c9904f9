/*
 * A multimap of groups kept in a circular doubly linked list behind the sentinel head, with
 * head.next at the front and head.prev at the back. The HashMap finds a key's group, and the ring
 * keeps the use order that removeLast evicts from. Within a group, values come out newest first.
 * Keys that are PoolKeys are offered back to their pool whenever the map drops or doesn't keep
 * them.
 */
package app.core;

import bitmappool.PoolKey;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A map from a key to a group of values, with the groups in a ring ordered by use: get moves its
 * group to the front, a new group from put joins at the back, and removeLast takes a value from
 * the group at the back. A pooled key that the map does not keep goes back to its pool.
 */
public final class GroupedMap {
    public final int kind;
    /**
     * The sentinel; its key is null and it never holds values.
     */
    public final Group head = new Group(null);
    public final HashMap<Object, Group> groups = new HashMap<>();

    public GroupedMap(int kind) {
        this.kind = kind;
    }

    public final void put(Object key, Object value) {
        Group group = this.groups.get(key);
        if (group == null) {
            group = new Group(key);
            group.linkBefore(this.head);
            this.groups.put(key, group);
        } else {
            // The group already holds an equal key, so the key passed in is not kept and goes back
            // to its pool.
            release(key);
        }
        group.values.add(value);
    }

    // The last value stored under an equal key, or null; the group moves to the front either way.
    public final Object get(Object key) {
        Group group = this.groups.get(key);
        // An unknown key still gets a group, so the map keeps it and get returns null. The empty
        // group stays until removeLast drops it.
        if (group == null) {
            group = new Group(key);
            this.groups.put(key, group);
        } else {
            release(key);
            group.unlink();
        }
        // Links the group right after head, which makes it the front. In an empty ring head.next
        // is head itself, so the group becomes both front and back.
        group.linkBefore(this.head.next);
        return group.removeLast();
    }

    public final Object removeLast() {
        Group last = this.head.prev;
        // Walks from the back toward the front and stops at the first group that still has a
        // value.
        while (last != this.head) {
            Object removed = last.removeLast();
            if (removed != null) {
                return removed;
            }
            // An empty group is dropped, and its key with it.
            Group previous = last.prev;
            last.unlink();
            this.groups.remove(last.key);
            release(last.key);
            last = previous;
        }
        return null;
    }

    public static void release(Object key) {
        if (key instanceof PoolKey) {
            ((PoolKey) key).offer();
        }
    }

    // For example "GroupedMap( {[100x50], ARGB_8888:2}, {[10x10], RGB_565:0} )", front first.
    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder("GroupedMap( ");
        for (Group group = this.head.next; group != this.head; group = group.next) {
            text.append('{').append(group.key).append(':').append(group.values.size()).append('}');
            if (group.next != this.head) {
                text.append(", ");
            }
        }
        return text.append(" )").toString();
    }

    /**
     * A node of the ring, holding one key and its values in insertion order.
     */
    public static final class Group {
        public final Object key;
        public final ArrayList<Object> values = new ArrayList<>();
        /**
         * Each node starts as a one-node ring, so unlink and linkBefore never meet a null link.
         */
        public Group prev = this;
        public Group next = this;

        public Group(Object key) {
            this.key = key;
        }

        public final Object removeLast() {
            int size = this.values.size();
            return size > 0 ? this.values.remove(size - 1) : null;
        }

        /**
         * Inserts this node just before other, between other and its previous node.
         */
        public final void linkBefore(Group other) {
            this.prev = other.prev;
            this.next = other;
            other.prev.next = this;
            other.prev = this;
        }

        public final void unlink() {
            this.prev.next = this.next;
            this.next.prev = this.prev;
            // The node is reset to point at itself, so it can be linked again cleanly.
            this.prev = this;
            this.next = this;
        }
    }
}
