// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

/** Vanilla blocks under their minecraft ids and tags; unnamed ones give the vanilla tags the mod checks members. */
public class Blocks {
    public static final Block f_50016_ = register("air",
            new AirBlock(Properties.m_284310_().m_60910_().m_280170_()));
    public static final Block f_50069_ = register("stone",
            new Block(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(1.5F, 6.0F).m_60999_()),
            BlockTags.f_13061_);
    public static final Block f_50122_ = register("granite",
            new Block(Properties.m_60926_(f_50069_)), BlockTags.f_13061_);
    public static final Block f_50228_ = register("diorite",
            new Block(Properties.m_60926_(f_50069_)), BlockTags.f_13061_);
    public static final Block f_50334_ = register("andesite",
            new Block(Properties.m_60926_(f_50069_)), BlockTags.f_13061_);
    public static final Block f_152550_ = register("deepslate",
            new Block(Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(3.0F, 6.0F).m_60999_()),
            BlockTags.f_13061_);
    public static final Block f_152551_ = register("cobbled_deepslate",
            new Block(Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(3.5F, 6.0F).m_60999_()));
    public static final Block f_152496_ = register("tuff",
            new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()), BlockTags.f_13061_);
    public static final Block f_50652_ = register("cobblestone",
            new Block(Properties.m_284310_().m_60913_(2.0F, 6.0F).m_60999_()));
    public static final Block f_50080_ = register("obsidian",
            new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F).m_60999_()));
    public static final Block f_49991_ = register("lava",
            new LiquidBlock(Fluids.f_76195_, Properties.m_284310_().m_60910_().m_280170_()
                    .m_60978_(100.0F).m_60953_(state -> 15).m_278166_(PushReaction.DESTROY)));
    /**
     * This is a plain Block here, unlike the game's FireBlock, so it neither spreads nor burns
     * out, and it does not hurt entities inside it.
     */
    public static final Block f_50083_ = register("fire",
            new Block(Properties.m_284310_().m_60910_().m_60966_().m_280170_().m_60953_(state -> 15)
                    .m_278166_(PushReaction.DESTROY)),
            BlockTags.f_13076_);
    public static final Block f_50084_ = register("soul_fire",
            new Block(Properties.m_284310_().m_60910_().m_60966_().m_280170_().m_60953_(state -> 10)
                    .m_278166_(PushReaction.DESTROY)),
            BlockTags.f_13076_);
    public static final Block f_50683_ = register("campfire",
            new CampfireBlock(Properties.m_284310_().m_60978_(2.0F).m_60955_()
                    .m_60953_(state -> state.m_61143_(CampfireBlock.f_51227_) ? 15 : 0)));
    public static final Block f_50684_ = register("soul_campfire",
            new CampfireBlock(Properties.m_284310_().m_60978_(2.0F).m_60955_()
                    .m_60953_(state -> state.m_61143_(CampfireBlock.f_51227_) ? 10 : 0)));
    /**
     * This is a plain Block, so unlike the game's MagmaBlock it does no damage to entities
     * standing on it.
     */
    public static final Block f_50450_ = register("magma_block",
            new Block(Properties.m_284310_().m_60978_(0.5F).m_60953_(state -> 3).m_60999_()));
    /**
     * This is a plain Block with no hanging or waterlogged state, unlike the game's LanternBlock.
     */
    public static final Block f_50681_ = register("lantern",
            new Block(Properties.m_284310_().m_60978_(3.5F).m_60955_().m_60953_(state -> 15).m_60999_()));
    public static final Block f_50094_ = register("furnace",
            new FurnaceBlock(furnaceProperties()));
    public static final Block f_50619_ = register("smoker",
            new SmokerBlock(furnaceProperties()));
    public static final Block f_50620_ = register("blast_furnace",
            new BlastFurnaceBlock(furnaceProperties()));
    /**
     * Ice, packed ice and blue ice get no friction setting here, unlike the game's versions, which
     * are slippery.
     */
    public static final Block f_50126_ = register("ice",
            new Block(Properties.m_284310_().m_60978_(0.5F).m_60955_()));
    public static final Block f_50127_ = register("snow_block",
            new Block(Properties.m_284310_().m_60978_(0.2F).m_60999_()));
    public static final Block f_50354_ = register("packed_ice",
            new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50568_ = register("blue_ice",
            new Block(Properties.m_284310_().m_60978_(2.8F)));
    // POWDER_SNOW: entities sink into it, so it has no collision here
    public static final Block f_152499_ = register("powder_snow",
            new Block(Properties.m_284310_().m_60978_(0.25F).m_60910_()));
    /**
     * This is a plain Block, so unlike the game's nether portal it teleports nothing.
     */
    public static final Block f_50142_ = register("nether_portal",
            new Block(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 0.0F).m_60953_(state -> 11)
                    .m_278166_(PushReaction.BLOCK)));
    public static final Block f_50257_ = register("end_portal",
            new Block(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 3_600_000.0F).m_60953_(state -> 15)
                    .m_278166_(PushReaction.BLOCK)));
    public static final Block f_50446_ = register("end_gateway",
            new Block(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 3_600_000.0F).m_60953_(state -> 15)
                    .m_278166_(PushReaction.BLOCK)));
    /**
     * These bushes and vines are plain Blocks with no age or berry state, unlike the game's
     * versions; the game's berry bush also hurts entities that move through it.
     */
    public static final Block f_50685_ = register("sweet_berry_bush",
            new Block(plantProperties()));
    public static final Block f_152538_ = register("cave_vines",
            new Block(plantProperties()));
    public static final Block f_152539_ = register("cave_vines_plant",
            new Block(plantProperties()));
    public static final Block f_50072_ = register("brown_mushroom",
            new Block(plantProperties().m_60953_(state -> 1)));
    public static final Block f_50073_ = register("red_mushroom",
            new Block(plantProperties()));
    public static final Block f_50186_ = register("melon",
            new Block(Properties.m_284310_().m_60978_(1.0F)));
    public static final Block f_50133_ = register("pumpkin",
            new Block(Properties.m_284310_().m_60978_(1.0F)));
    public static final Block f_50262_ = register("cocoa",
            new Block(Properties.m_284310_().m_60913_(0.2F, 3.0F).m_60955_().m_278166_(PushReaction.DESTROY)));
    public static final Block f_50087_ = register("chest",
            new ChestBlock(Properties.m_284310_().m_60978_(2.5F)));

    // Blocks the mod does not name, kept so the vanilla tags it checks hold something.
    private static final Block BEDROCK = register("bedrock",
            new Block(Properties.m_284310_().m_60913_(-1.0F, 3_600_000.0F).m_278166_(PushReaction.BLOCK)));
    public static final Block f_49990_ = register("water",
            new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_60910_().m_280170_().m_60978_(100.0F)
                    .m_278166_(PushReaction.DESTROY)));
    private static final Block GRASS_BLOCK = register("grass_block",
            new Block(Properties.m_284310_().m_60978_(0.6F)), BlockTags.f_144274_);
    private static final Block DIRT = register("dirt",
            new Block(Properties.m_284310_().m_60978_(0.5F)), BlockTags.f_144274_);
    /**
     * Sand and red sand are plain Blocks here, so they do not fall as they do in the game.
     */
    private static final Block SAND = register("sand",
            new Block(Properties.m_284310_().m_60978_(0.5F)), BlockTags.f_13029_);
    private static final Block RED_SAND = register("red_sand",
            new Block(Properties.m_284310_().m_60978_(0.5F)), BlockTags.f_13029_);
    private static final Block NETHERRACK = register("netherrack",
            new Block(Properties.m_284310_().m_60978_(0.4F).m_60999_()), BlockTags.f_13062_);
    private static final Block BASALT = register("basalt",
            new Block(Properties.m_284310_().m_60913_(1.25F, 4.2F).m_60999_()), BlockTags.f_13062_);
    private static final Block BLACKSTONE = register("blackstone",
            new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()), BlockTags.f_13062_);
    /**
     * Soul sand sets no speed factor here, unlike the game's soul sand, which slows entities
     * walking on it.
     */
    private static final Block SOUL_SAND = register("soul_sand",
            new Block(Properties.m_284310_().m_60978_(0.5F)), BlockTags.f_13080_);
    private static final Block SOUL_SOIL = register("soul_soil",
            new Block(Properties.m_284310_().m_60978_(0.5F)), BlockTags.f_13080_);
    private static final Block OAK_LOG = register("oak_log",
            new Block(Properties.m_284310_().m_60978_(2.0F)), BlockTags.f_13106_);
    private static final Block BIRCH_LOG = register("birch_log",
            new Block(Properties.m_284310_().m_60978_(2.0F)), BlockTags.f_13106_);
    private static final Block OAK_LEAVES = register("oak_leaves",
            new LeavesBlock(Properties.m_284310_().m_60978_(0.2F).m_60955_()), BlockTags.f_13035_);
    private static final Block BIRCH_LEAVES = register("birch_leaves",
            new LeavesBlock(Properties.m_284310_().m_60978_(0.2F).m_60955_()), BlockTags.f_13035_);
    private static final Block OAK_SAPLING = register("oak_sapling",
            new Block(plantProperties()), BlockTags.f_13104_);
    private static final Block DANDELION = register("dandelion",
            new Block(plantProperties()), BlockTags.f_13041_);
    private static final Block POPPY = register("poppy",
            new Block(plantProperties()), BlockTags.f_13041_);
    private static final Block WHEAT = register("wheat",
            new CropBlock(plantProperties()), BlockTags.f_13073_);
    private static final Block CARROTS = register("carrots",
            new CropBlock(plantProperties()), BlockTags.f_13073_);
    private static final Block POTATOES = register("potatoes",
            new CropBlock(plantProperties()), BlockTags.f_13073_);
    private static final Block BEE_NEST = register("bee_nest",
            new BeehiveBlock(Properties.m_284310_().m_60978_(0.3F)), BlockTags.f_13072_);
    private static final Block BEEHIVE = register("beehive",
            new BeehiveBlock(Properties.m_284310_().m_60978_(0.6F)), BlockTags.f_13072_);
    /**
     * The ores are plain Blocks, so unlike the game's coal and diamond ore they drop no experience
     * when mined.
     */
    private static final Block COAL_ORE = register("coal_ore",
            new Block(oreProperties(3.0F)), Tags.Blocks.ORES);
    private static final Block IRON_ORE = register("iron_ore",
            new Block(oreProperties(3.0F)), Tags.Blocks.ORES);
    private static final Block GOLD_ORE = register("gold_ore",
            new Block(oreProperties(3.0F)), Tags.Blocks.ORES);
    private static final Block DIAMOND_ORE = register("diamond_ore",
            new Block(oreProperties(3.0F)), Tags.Blocks.ORES);
    private static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore",
            new Block(oreProperties(4.5F)), Tags.Blocks.ORES);

    static {
        // Tag membership is written in code here, while the game loads these tags from data packs
        // and lists many more blocks in them.
        tag("mineable/pickaxe", "stone", "granite", "diorite", "andesite", "deepslate", "cobbled_deepslate", "tuff",
                "cobblestone", "obsidian", "magma_block", "lantern", "furnace", "smoker", "blast_furnace", "ice",
                "packed_ice", "blue_ice", "netherrack", "basalt", "blackstone", "coal_ore", "iron_ore", "gold_ore",
                "diamond_ore", "deepslate_iron_ore");
        tag("mineable/axe", "campfire", "soul_campfire", "chest", "oak_log", "birch_log", "bee_nest", "beehive",
                "melon", "pumpkin", "cocoa");
        tag("needs_stone_tool", "iron_ore", "deepslate_iron_ore");
        tag("needs_iron_tool", "gold_ore", "diamond_ore");
        tag("needs_diamond_tool", "obsidian");
    }

    private static void tag(String tag, String... blocks) {
        TagKey<Block> key = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", tag));
        for (String block : blocks) {
            key.add(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", block)));
        }
    }

    private static Properties furnaceProperties() {
        return Properties.m_284310_().m_60978_(3.5F).m_60999_()
                .m_60953_(state -> state.m_61143_(AbstractFurnaceBlock.f_48684_) ? 13 : 0);
    }

    private static Properties plantProperties() {
        return Properties.m_284310_().m_60910_().m_60966_().m_278166_(PushReaction.DESTROY);
    }

    private static Properties oreProperties(float hardness) {
        return Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(hardness, 3.0F).m_60999_();
    }

    @SafeVarargs
    private static <B extends Block> B register(String name, B block, TagKey<Block>... tags) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        for (TagKey<Block> tag : tags) {
            tag.add(block);
        }
        return block;
    }
}
