// Stand-in for Minecraft's net.minecraft.world.food.FoodData.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    // getFoodLevel
    public int m_38702_() {
        return foodLevel;
    }

    // setFoodLevel
    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    // getSaturationLevel
    public float m_38722_() {
        return saturationLevel;
    }

    // setSaturation
    public void m_38717_(float saturation) {
        this.saturationLevel = saturation;
    }

    // eat(nutrition, saturation modifier): saturation never exceeds the food level
    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }
}
