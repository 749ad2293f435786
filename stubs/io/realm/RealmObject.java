package io.realm;

import java.io.Serializable;

/**
 * Stand-in for Realm's base class of stored objects.
 */
public abstract class RealmObject implements Serializable {
}
