// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.StandInNetwork;

/** The client's view of a level (isClientSide): reads the server level; its player is the LocalPlayer. */
public class ClientLevel extends Level {
    private boolean disconnected;

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    // disconnect: leaves the server this level belongs to
    public void m_7462_() {
        // This only sets a flag, so later reads fall back to this level's own state instead of the
        // server's; Minecraft closes the network connection.
        disconnected = true;
    }

    /** Stand-in only: the server level this level shows, or this level itself with nobody joined. */
    public Level source() {
        ServerPlayer player = disconnected ? null : StandInNetwork.serverPlayer.get();
        if (player == null) {
            return this;
        }
        Level level = player.m_9236_();
        if (!level.m_46472_().equals(m_46472_())) {
            level = level.m_7654_() == null ? null : level.m_7654_().m_129880_(m_46472_());
        }
        return level != null ? level : this;
    }

    private boolean viewed() {
        return source() != this;
    }

    /**
     * While a server player is joined, block and world reads go straight to the server's level
     * object, unlike Minecraft, which reads chunks and state the server has sent.
     */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        return viewed() ? source().m_8055_(pos) : super.m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return viewed() ? source().m_7702_(pos) : super.m_7702_(pos);
    }

    @Override
    public List<BlockEntity> blockEntities() {
        return viewed() ? source().blockEntities() : super.blockEntities();
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        return viewed() ? source().m_45527_(pos) : super.m_45527_(pos);
    }

    @Override
    public int m_46803_(BlockPos pos) {
        return viewed() ? source().m_46803_(pos) : super.m_46803_(pos);
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return viewed() ? source().m_204166_(pos) : super.m_204166_(pos);
    }

    @Override
    public Difficulty m_46791_() {
        return viewed() ? source().m_46791_() : super.m_46791_();
    }

    @Override
    public long m_46467_() {
        return viewed() ? source().m_46467_() : super.m_46467_();
    }

    @Override
    public boolean m_46471_() {
        return viewed() ? source().m_46471_() : super.m_46471_();
    }

    @Override
    public boolean m_46470_() {
        return viewed() ? source().m_46470_() : super.m_46470_();
    }

    @Override
    public int skyDarken() {
        return viewed() ? source().skyDarken() : super.skyDarken();
    }

    /** The server level's entities, with the joined server player shown as the client's own player. */
    @Override
    public List<Entity> allEntities() {
        if (!viewed()) {
            return super.allEntities();
        }
        // Minecraft's client level holds its own copies of entities sent by the server; here the
        // server's entity objects themselves are listed, and only the joined player is swapped for
        // the local one.
        ServerPlayer own = StandInNetwork.serverPlayer.get();
        Entity local = Minecraft.m_91087_().f_91074_;
        List<Entity> view = new ArrayList<>();
        for (Entity entity : source().allEntities()) {
            view.add(entity == own && local != null && local.m_9236_() == this ? local : entity);
        }
        return view;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
