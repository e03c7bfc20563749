/* Stand-in for the Bukkit server API: a block of a world; a sign block keeps its Sign. */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private Sign sign;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		sign = null;
	}

	public BlockState getState() {
		if (type != Material.WALL_SIGN && type != Material.SIGN_POST) {
			return new BlockState();
		}
		if (sign == null) {
			sign = new Sign();
		}
		return sign;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.modX, y, z + face.modZ);
	}
}
