/*
 * Builds fifteen display strings, one per static method, each by passing two ByteDecoder results
 * through TextDecoder and joining them. Every method tests GameFlags.enabled first and reads
 * useAlternate only when that flag is false, so the shared useAlternate switch changes all fifteen
 * texts together but does nothing while GameFlags.enabled is set. No result is cached, so each
 * call decodes both parts again and a flag change shows up on the next call. The methods share no
 * state with each other and can be called in any order.
 */
package com.garriro.race2.prompt;

import com.garriro.race2.codec.ByteDecoder;
import com.garriro.race2.codec.TextDecoder;
import com.garriro.race2.config.GameFlags;

// Each text is two decoded parts joined; the variant depends on GameFlags.enabled, then on useAlternate.
public class ComposedText {
	
	/**
	 * Defaults to false, which sends each method to its last branch unless GameFlags.enabled is
	 * set. It is public and static, so any caller can change it, and every compose method uses the
	 * new value on its next call.
	 */
	static public boolean useAlternate = false;
	
	/**
	 * Trace: with GameFlags.enabled false and useAlternate true, the first test fails and the
	 * second passes, so the label is the two middle-branch parts joined. With GameFlags.enabled
	 * true the first branch wins whatever useAlternate holds.
	 */
	static public String composeLabel(){		
		String label;
		if(GameFlags.enabled){
			// The argument is evaluated first, so ByteDecoder runs before TextDecoder, and new
			// String builds the text that TextDecoder receives.
			label = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			// The += creates a new String. If either side were null, Java concatenation would put
			// the characters null in its place rather than throw.
			label += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			label = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			label += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			label = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			label += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		// An exception from either decoder leaves the method before this return, so a caller never
		// gets a label with only one part.
		return label;
	}
	
	/**
	 * Uses the same three-way choice and two-part join as composeLabel, so a change to the branch
	 * order has to be made in each compose method to keep the fifteen texts in step.
	 */
	static public String composeTitle(){		
		String title;
		if(GameFlags.enabled){
			title = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			title += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			title = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			title += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			title = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			title += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return title;
	}
	/**
	 * The first part is assigned before the second is appended, so the decoded parts always appear
	 * in source order.
	 */
	static public String composeCaption(){		
		String caption;
		if(GameFlags.enabled){
			caption = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			caption += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			caption = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			caption += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			caption = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			caption += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return caption;
	}
	/**
	 * Nothing is stored between calls, so each call repeats both decodes for whichever branch the
	 * flags select.
	 */
	static public String composeFooter(){		
		String footer;
		if(GameFlags.enabled){
			footer = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			footer += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			footer = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			footer += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			footer = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			footer += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return footer;
	}

	/**
	 * The local header is assigned in every branch before it is returned, which is what lets Java
	 * accept the uninitialised declaration.
	 */
	static public String composeHeader(){		
		String header;
		if(GameFlags.enabled){
			header = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			header += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			header = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			header += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			header = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			header += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return header;
	}

	/**
	 * Both flags are read once per call at the if tests. A flag changed after the test does not
	 * alter the branch already chosen for this banner.
	 */
	static public String composeBanner(){		
		String banner;
		if(GameFlags.enabled){
			banner = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			banner += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			banner = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			banner += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			banner = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			banner += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return banner;
	}

	/**
	 * Trace: with GameFlags.enabled false and useAlternate false, both tests fail and the subtitle
	 * comes from the last branch.
	 */
	static public String composeSubtitle(){		
		String subtitle;
		if(GameFlags.enabled){
			subtitle = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			subtitle += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			subtitle = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			subtitle += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			subtitle = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			subtitle += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return subtitle;
	}

	/**
	 * The tooltip is built only from static flags and decoder output, so two calls under the same
	 * flag values go through the same decode calls.
	 */
	static public String composeTooltip(){		
		String tooltip;
		if(GameFlags.enabled){
			tooltip = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			tooltip += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			tooltip = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			tooltip += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			tooltip = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			tooltip += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return tooltip;
	}

	/**
	 * The parts are joined directly by +=, so no separator is added between them.
	 */
	static public String composeHint(){		
		String hint;
		if(GameFlags.enabled){
			hint = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			hint += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			hint = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			hint += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			hint = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			hint += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return hint;
	}

	/**
	 * Follows the same precedence as the other methods: GameFlags.enabled first, then
	 * useAlternate, then the default branch.
	 */
	static public String composeMessage(){		
		String message;
		if(GameFlags.enabled){
			message = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			message += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			message = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			message += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			message = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			message += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return message;
	}

	/**
	 * Exactly one of the three branches runs per call, so each notice is built from exactly two
	 * decoded parts.
	 */
	static public String composeNotice(){		
		String notice;
		if(GameFlags.enabled){
			notice = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			notice += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			notice = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			notice += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			notice = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			notice += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return notice;
	}

	/**
	 * The summary takes no arguments, so the only inputs that change which parts it joins are the
	 * two static flags.
	 */
	static public String composeSummary(){		
		String summary;
		if(GameFlags.enabled){
			summary = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			summary += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			summary = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			summary += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			summary = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			summary += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return summary;
	}

	/**
	 * The detail text is built exactly like the others. It has no fallback if a decoder fails, and
	 * the failure reaches the caller.
	 */
	static public String composeDetail(){		
		String detail;
		if(GameFlags.enabled){
			detail = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			detail += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			detail = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			detail += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			detail = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			detail += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return detail;
	}

	/**
	 * The status text follows the other methods: with GameFlags.enabled true the result ignores
	 * useAlternate entirely.
	 */
	static public String composeStatus(){		
		String status;
		if(GameFlags.enabled){
			status = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			status += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			status = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			status += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			status = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			status += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		return status;
	}

	/**
	 * The description is the last of the fifteen methods. Like the rest it reads both flags fresh
	 * and decodes two parts on every call.
	 */
	static public String composeDescription(){		
		String description;
		if(GameFlags.enabled){
			description = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			description += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else if(useAlternate){
			description = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			description += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}else{
			description = TextDecoder.decode("", new String(ByteDecoder.decode("")));
			description += TextDecoder.decode("", new String(ByteDecoder.decode("")));
		}
		// Returns a new String built on each call, so callers that change or hold the value do not
		// affect later calls.
		return description;
	}

}
