// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int getX, int getY, int getZ) {
    /**
     * Three ints here; Minecraft packs one long.
     */
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public BlockPos decode(ByteBuf buffer) { return new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt()); }

        @Override
        public void encode(ByteBuf buffer, BlockPos pos) { buffer.writeInt(pos.getX).writeInt(pos.getY).writeInt(pos.getZ); }
    };

    public BlockPos above() { return new BlockPos(getX, getY + 1, getZ); }
}
