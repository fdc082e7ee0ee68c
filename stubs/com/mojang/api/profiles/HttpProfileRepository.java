// Stand-in for Mojang's account client, with no network: every valid player name (3 to 16
// letters, digits or underscores) has one profile, whose id is a UUID derived from the name.
package com.mojang.api.profiles;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HttpProfileRepository {

	public HttpProfileRepository(String agent) {
	}

	public Profile[] findProfilesByNames(String... names) {
		List<Profile> profiles = new ArrayList<Profile>();
		for (String name : names) {
			if (name.matches("\\w{3,16}"))
				profiles.add(new Profile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")));
		}
		return profiles.toArray(new Profile[0]);
	}

}
