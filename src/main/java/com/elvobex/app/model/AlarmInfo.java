package com.elvobex.app.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A stored alarm. Ids grow with each put, so the highest id is the newest.
 */
@Entity
public class AlarmInfo {

    @Id
    public long id;
}
