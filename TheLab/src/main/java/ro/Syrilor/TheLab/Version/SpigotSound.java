/*
 * Maps sound names to the running server's Sound constant: on v1_8_R3 the constant's own name is
 * used, on any other version the modern name, and valueOf throws if the server lacks that
 * constant.
 */
package ro.Syrilor.TheLab.Version;

import org.bukkit.Sound;

import ro.Syrilor.TheLab.HandlerUtils.GameUtils;

public enum SpigotSound {
    ENDERMAN_TELEPORT("ENTITY_ENDERMEN_TELEPORT"),
    ORB_PICKUP("ENTITY_EXPERIENCE_ORB_PICKUP"),
    LEVEL_UP("ENTITY_PLAYER_LEVELUP"),
    NOTE_PLING("BLOCK_NOTE_PLING"),
    ANVIL_BREAK("BLOCK_ANVIL_BREAK"),
    CHICKEN_EGG_POP("ENTITY_CHICKEN_EGG"),
    EXPLODE("ENTITY_GENERIC_EXPLODE"),
    SUCCESSFUL_HIT("ENTITY_ARROW_HIT_PLAYER");

    private String modern;

    SpigotSound(String modern) {
        this.modern = modern;
    }

    // The constant names are the 1.8 sound names.
    public Sound getSound() {
        return Sound.valueOf(GameUtils.getServerVersion().equals("v1_8_R3") ? name() : modern);
    }
}
