/*
 * Declares four named power constants as an enum, carrying no data or behaviour.
 */
package com.example.deathreaper.god.power;

public enum Power {
    NO_PURSUIT,
    ETERNAL_GRAVE,
    KEEP_EQUIPMENT_ON_DEATH,
    GRAVE_BEACON,
}
