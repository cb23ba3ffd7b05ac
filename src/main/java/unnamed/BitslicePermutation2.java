/*
 * Runs one fixed, branch-free boolean circuit over the integer fields of a shared CipherState,
 * using only AND, OR, XOR and AND-NOT. These operators act on each bit position separately, so
 * every bit lane of the fields passes through the same circuit in a single call. The class keeps
 * no data of its own. Everything is read from and written back into the state object given to the
 * constructor, so any other holder of that object sees the results, and the order of calls against
 * it decides what each call starts from. The same fields act as inputs, outputs and scratch
 * registers, so the order of the statements is itself the algorithm.
 */
package unnamed;

/**
 * Meets the BlockTransform contract only through side effects on the shared state. The output
 * array is left exactly as the caller passed it.
 */
final class BitslicePermutation2 implements BlockTransform {
	/**
	 * Assigned only in the constructor. Every statement in transform reads and writes through this
	 * one reference.
	 */
	private CipherState state;

	/**
	 * Stores the reference as given; assigning a reference copies nothing, so this transform and
	 * every other holder of the object act on the same fields. A null argument is accepted here
	 * and only fails later, as a NullPointerException on the first field access in transform.
	 */
	BitslicePermutation2(CipherState pState) {
		state = pState;
	}

	// Evaluates one pass of the bitsliced boolean circuit in place on the shared state; the buffers are not read.
	@Override
	public final void transform(byte[] input, byte[] output) {
            // slice29, slice45 and slice53 are read before anything writes them, so their values
            // come from the state as it stood on entry. slice118 is scratch: it is folded into
            // slice149 on the next step and then overwritten, so moving the following OR above
            // that fold would change slice149.
            state.slice118 = state.slice29 & ~state.slice45;
            // slice149 keeps its incoming value XORed with slice29 & ~slice45. For example,
            // slice29=1 and slice45=0 flips that bit of slice149, and every other pair leaves the
            // bit unchanged.
            state.slice149 = state.slice118 ^ state.slice149;
            state.slice118 = state.slice53 | state.slice45;
            state.slice118 = state.slice103 ^ state.slice118;
            // slice88 and slice77, built from slice45 ^ slice29, stay live for a long stretch.
            // They are not read again until after slice37 has been updated further down, so
            // nothing in between may overwrite them.
            state.slice88 = state.slice45 ^ state.slice29;
            state.slice141 = state.slice88 ^ state.slice53;
            state.slice77 = state.slice88 & ~state.slice53;
            state.slice139 = state.slice45 & state.slice29;
            // Taken together, these two steps leave slice140 equal to slice139 & slice53. Where
            // slice139 is 1, slice53=0 gives 1 and then 1^1=0, while slice53=1 gives 0 and then
            // 1^0=1; where slice139 is 0 the result stays 0.
            state.slice140 = state.slice139 & ~state.slice53;
            state.slice140 = state.slice139 ^ state.slice140;
            // slice159 and slice112 get the same OR here but then part ways. slice159 is XORed
            // with slice103 at once, while slice112 stays plain until slice37 is known and can be
            // ORed into it.
            state.slice159 = state.slice53 | state.slice139;
            state.slice159 = state.slice103 ^ state.slice159;
            state.slice112 = state.slice53 | state.slice139;
            state.slice104 = state.slice29 & ~state.slice139;
            state.slice67 = state.slice53 | state.slice104;
            state.slice67 = state.slice103 ^ state.slice67;
            // slice164 and slice129 both start from slice139 & ~slice53. Because slice139 is
            // slice45 & slice29, this is 1 only where slice45 and slice29 are 1 and slice53 is 0.
            // Each of the two then XORs in a different one of those inputs.
            state.slice164 = state.slice139 & ~state.slice53;
            state.slice164 = state.slice45 ^ state.slice164;
            state.slice129 = state.slice139 & ~state.slice53;
            state.slice129 = state.slice29 ^ state.slice129;
            // This group reads slice82, slice34, slice99, slice72, slice100 and slice50 as they
            // were on entry, and both slice82 and slice72 combine their old contents with slice34.
            // The result is XORed into slice7, so slice7 after this point depends on its own
            // incoming value.
            state.slice82 = state.slice82 & ~state.slice34;
            state.slice82 = state.slice99 ^ state.slice82;
            state.slice72 = state.slice34 | state.slice72;
            state.slice72 = state.slice100 ^ state.slice72;
            state.slice72 = state.slice50 & ~state.slice72;
            state.slice72 = state.slice82 ^ state.slice72;
            // slice7 is updated by XOR, not overwritten. Every later read of slice7 sees this
            // updated value until slice7 is XORed again near the end of the method.
            state.slice7 = state.slice72 ^ state.slice7;
            state.slice72 = state.slice26 & state.slice34;
            state.slice72 = state.slice2 ^ state.slice72;
            // This is an XOR cascade. slice133 absorbs slice72, slice73 absorbs the new slice133,
            // slice85 absorbs the new slice73, and slice25 absorbs the new slice85. So slice25
            // ends as the XOR of its entry value with the entry values of slice85, slice73 and
            // slice133 and with slice72. The three middle fields are then free for reuse as
            // scratch.
            state.slice133 = state.slice72 ^ state.slice133;
            state.slice73 = state.slice133 ^ state.slice73;
            state.slice85 = state.slice73 ^ state.slice85;
            state.slice25 = state.slice85 ^ state.slice25;
            state.slice85 = state.slice17 & ~state.slice25;
            state.slice73 = state.slice25 | state.slice17;
            // (slice25 | slice17) ^ slice17 reduces to slice25 & ~slice17. For example, 25=1 and
            // 17=0 gives 1^0=1, 25=1 and 17=1 gives 1^1=0, and 25=0 and 17=1 gives 1^1=0.
            state.slice133 = state.slice25 | state.slice17;
            state.slice133 = state.slice17 ^ state.slice133;
            state.slice133 = state.slice33 & ~state.slice133;
            // This masked slice133 is held unchanged until the slice1 group further down combines
            // it with slice73. The groups in between do not write slice133.
            state.slice133 = state.slice133 & ~state.slice9;
            state.slice106 = state.slice25 | state.slice106;
            // slice117 and slice155 are read with their entry values and feed a second cascade:
            // slice132 absorbs slice155 ^ (slice117 & ~slice34), and then slice57 absorbs
            // slice132. slice57 is updated here and once more near the end.
            state.slice117 = state.slice117 & ~state.slice34;
            state.slice117 = state.slice155 ^ state.slice117;
            state.slice132 = state.slice117 ^ state.slice132;
            state.slice57 = state.slice132 ^ state.slice57;
            // From here on slice132 is scratch holding slice57 & slice41, taken from the new
            // slice57.
            state.slice132 = state.slice57 & state.slice41;
            state.slice147 = state.slice132 ^ state.slice147;
            state.slice147 = state.slice147 | state.slice3;
            state.slice147 = state.slice57 ^ state.slice147;
            // slice132 ^ (slice33 & slice132) reduces to slice132 & ~slice33, that is slice57 &
            // slice41 & ~slice33.
            state.slice117 = state.slice33 & state.slice132;
            state.slice117 = state.slice132 ^ state.slice117;
            state.slice102 = state.slice117 ^ state.slice102;
            state.slice102 = state.slice25 | state.slice102;
            // slice41 & ~(slice57 & slice41) equals slice41 & ~slice57. slice155 and slice72 then
            // both take slice33 & ~slice117 and are refined in different ways.
            state.slice117 = state.slice41 & ~state.slice132;
            state.slice155 = state.slice33 & ~state.slice117;
            state.slice72 = state.slice33 & ~state.slice117;
            state.slice72 = state.slice3 & ~state.slice72;
            state.slice82 = state.slice117 ^ state.slice33;
            // slice100 becomes slice33 & slice41 & ~slice57. It is read again much later, after
            // further terms have been ORed in, when slice124 is rebuilt.
            state.slice100 = state.slice41 & ~state.slice57;
            state.slice100 = state.slice33 & state.slice100;
            state.slice99 = state.slice3 & ~state.slice100;
            // slice119 absorbs the new slice57 before being used for slice74. It is then
            // overwritten with slice33 & slice57, so that overwrite must stay after the three
            // slice74 steps.
            state.slice119 = state.slice57 ^ state.slice119;
            state.slice74 = state.slice119 | state.slice3;
            state.slice74 = state.slice25 | state.slice74;
            state.slice74 = state.slice119 ^ state.slice74;
            state.slice74 = state.slice49 | state.slice74;
            state.slice119 = state.slice33 & state.slice57;
            state.slice56 = state.slice119 & ~state.slice3;
            // slice124 first holds slice57 & ~slice41 and is XORed into slice154, so slice154
            // carries its entry value into this term. slice124 is then rebuilt from slice154.
            state.slice124 = state.slice57 & ~state.slice41;
            state.slice154 = state.slice124 ^ state.slice154;
            state.slice124 = state.slice3 & state.slice154;
            state.slice124 = state.slice25 | state.slice124;
            state.slice138 = state.slice57 | state.slice41;
            state.slice66 = state.slice138 ^ state.slice66;
            state.slice72 = state.slice66 ^ state.slice72;
            state.slice102 = state.slice72 ^ state.slice102;
            state.slice99 = state.slice138 ^ state.slice99;
            state.slice99 = state.slice99 & ~state.slice25;
            state.slice72 = state.slice3 & ~state.slice57;
            // slice66 is set to slice57 ^ slice41, replacing the XOR-accumulated value it held
            // just before. That earlier value has already been folded into slice72.
            state.slice66 = state.slice57 ^ state.slice41;
            // This eight-step chain builds a single bit function in slice81, mixing in slice33,
            // slice117, slice3, slice119, slice25, slice56, slice49 and slice102 in turn. The
            // final XOR folds it into slice105, whose prior value is kept under the XOR.
            state.slice81 = state.slice33 & state.slice66;
            state.slice81 = state.slice117 ^ state.slice81;
            state.slice81 = state.slice3 & ~state.slice81;
            state.slice81 = state.slice119 ^ state.slice81;
            state.slice81 = state.slice81 & ~state.slice25;
            state.slice81 = state.slice56 ^ state.slice81;
            state.slice81 = state.slice49 | state.slice81;
            state.slice81 = state.slice102 ^ state.slice81;
            state.slice105 = state.slice81 ^ state.slice105;
            state.slice143 = state.slice66 ^ state.slice143;
            state.slice143 = state.slice143 ^ state.slice3;
            // slice155 is reused three times in a row. Each time it takes a new expression, and
            // its current value is consumed first by slice106, then by slice99, and then by
            // slice124.
            state.slice155 = state.slice66 ^ state.slice155;
            state.slice155 = state.slice155 & ~state.slice3;
            state.slice155 = state.slice82 ^ state.slice155;
            state.slice106 = state.slice155 ^ state.slice106;
            state.slice155 = state.slice3 & state.slice66;
            state.slice155 = state.slice82 ^ state.slice155;
            state.slice99 = state.slice155 ^ state.slice99;
            state.slice155 = state.slice33 & state.slice66;
            state.slice155 = state.slice132 ^ state.slice155;
            state.slice155 = state.slice155 | state.slice3;
            state.slice155 = state.slice154 ^ state.slice155;
            state.slice124 = state.slice155 ^ state.slice124;
            state.slice124 = state.slice124 & ~state.slice49;
            state.slice124 = state.slice106 ^ state.slice124;
            // slice0 absorbs the completed slice124 term. From here on, the later products that
            // read slice0 use this updated value.
            state.slice0 = state.slice124 ^ state.slice0;
            // slice124 is rebuilt from scratch for a second term, which ends in slice74 and then
            // in slice14. Because slice14 is updated by XOR, its entry value carries through.
            state.slice124 = state.slice33 & ~state.slice66;
            state.slice124 = state.slice138 ^ state.slice124;
            state.slice124 = state.slice124 | state.slice3;
            state.slice124 = state.slice100 ^ state.slice124;
            state.slice124 = state.slice124 & ~state.slice25;
            state.slice124 = state.slice143 ^ state.slice124;
            state.slice74 = state.slice124 ^ state.slice74;
            state.slice14 = state.slice74 ^ state.slice14;
            // slice144 absorbs slice66, and the slice72 scratch chain then ends by XORing into
            // slice36. Every later product on slice36 depends on this order.
            state.slice144 = state.slice66 ^ state.slice144;
            state.slice72 = state.slice144 ^ state.slice72;
            state.slice72 = state.slice25 | state.slice72;
            state.slice72 = state.slice147 ^ state.slice72;
            state.slice72 = state.slice72 | state.slice49;
            state.slice72 = state.slice99 ^ state.slice72;
            state.slice36 = state.slice72 ^ state.slice36;
            // slice72 now holds slice6 | slice36. It is not written again until the slice44 group
            // combines it with slice59, so the groups in between must not reuse slice72.
            state.slice72 = state.slice6 | state.slice36;
            // slice59, slice130 and slice18 are read with their entry values and combined into
            // slice48, which absorbs them by XOR. The new slice48 is then ANDed with the entry
            // values of slice70, slice150, slice131 and slice93. Three of these use the AND-NOT
            // form, where the old field is the one complemented.
            state.slice59 = state.slice130 | state.slice59;
            state.slice59 = state.slice18 ^ state.slice59;
            state.slice48 = state.slice59 ^ state.slice48;
            state.slice70 = state.slice70 & state.slice48;
            state.slice70 = state.slice123 ^ state.slice70;
            state.slice150 = state.slice48 & ~state.slice150;
            state.slice150 = state.slice122 ^ state.slice150;
            state.slice150 = state.slice150 & ~state.slice86;
            state.slice131 = state.slice48 & ~state.slice131;
            state.slice131 = state.slice153 ^ state.slice131;
            state.slice93 = state.slice48 & ~state.slice93;
            state.slice93 = state.slice114 ^ state.slice93;
            state.slice93 = state.slice86 | state.slice93;
            state.slice93 = state.slice70 ^ state.slice93;
            // slice37 absorbs slice93 here, and a large share of the expressions below depend on
            // this new value. slice37 is updated by XOR once more much later.
            state.slice37 = state.slice93 ^ state.slice37;
            state.slice93 = state.slice37 | state.slice103;
            state.slice93 = state.slice157 ^ state.slice93;
            state.slice93 = state.slice7 & ~state.slice93;
            // slice141, set near the top to slice88 ^ slice53, now also absorbs slice37.
            state.slice141 = state.slice141 ^ state.slice37;
            state.slice157 = state.slice37 & ~state.slice146;
            state.slice157 = state.slice140 ^ state.slice157;
            state.slice70 = state.slice157 & state.slice7;
            state.slice70 = state.slice157 ^ state.slice70;
            state.slice70 = state.slice61 & ~state.slice70;
            state.slice112 = state.slice37 | state.slice112;
            state.slice112 = state.slice77 ^ state.slice112;
            state.slice112 = state.slice7 & state.slice112;
            state.slice159 = state.slice159 & ~state.slice37;
            state.slice159 = state.slice89 ^ state.slice159;
            state.slice159 = state.slice7 & ~state.slice159;
            // slice118 is scratch again, refined against the new slice37 and slice146. slice159 is
            // then XORed with it.
            state.slice118 = state.slice37 & ~state.slice118;
            state.slice118 = state.slice146 ^ state.slice118;
            state.slice159 = state.slice118 ^ state.slice159;
            state.slice158 = state.slice158 & ~state.slice37;
            state.slice158 = state.slice53 ^ state.slice158;
            state.slice93 = state.slice158 ^ state.slice93;
            state.slice93 = state.slice61 & state.slice93;
            state.slice140 = state.slice140 & ~state.slice37;
            state.slice140 = state.slice139 ^ state.slice140;
            state.slice140 = state.slice7 & ~state.slice140;
            state.slice140 = state.slice141 ^ state.slice140;
            state.slice93 = state.slice140 ^ state.slice93;
            // slice2 absorbs the finished slice93 term. The four following assignments all start
            // from slice135 | slice2 with the new slice2 and later take different paths.
            state.slice2 = state.slice93 ^ state.slice2;
            state.slice93 = state.slice135 | state.slice2;
            state.slice140 = state.slice135 | state.slice2;
            state.slice141 = state.slice135 & ~state.slice2;
            state.slice158 = state.slice135 | state.slice2;
            state.slice118 = state.slice2 | state.slice135;
            // (slice2 | slice135) ^ slice135 reduces to slice2 & ~slice135. For example, 2=1 and
            // 135=0 gives 1, and any bit where slice135 is 1 gives 0.
            state.slice118 = state.slice135 ^ state.slice118;
            state.slice103 = state.slice37 | state.slice103;
            state.slice103 = state.slice149 ^ state.slice103;
            state.slice67 = state.slice37 | state.slice67;
            state.slice67 = state.slice146 ^ state.slice67;
            state.slice112 = state.slice67 ^ state.slice112;
            state.slice67 = state.slice21 & ~state.slice37;
            state.slice146 = state.slice146 & ~state.slice37;
            state.slice146 = state.slice164 ^ state.slice146;
            state.slice164 = state.slice37 | state.slice5;
            // slice149 and slice89 both get slice21 & slice164, where slice164 is slice37 |
            // slice5. slice149 is refined at once, while slice89 is replaced before it is read.
            state.slice149 = state.slice21 & state.slice164;
            state.slice89 = state.slice21 & state.slice164;
            state.slice164 = state.slice164 & ~state.slice5;
            state.slice149 = state.slice164 ^ state.slice149;
            state.slice149 = state.slice29 & ~state.slice149;
            state.slice164 = state.slice21 & ~state.slice37;
            state.slice157 = state.slice21 & state.slice37;
            state.slice114 = state.slice5 & ~state.slice37;
            state.slice89 = state.slice114 ^ state.slice89;
            state.slice101 = state.slice89 ^ state.slice101;
            state.slice101 = state.slice84 & state.slice101;
            state.slice114 = state.slice21 & state.slice114;
            state.slice114 = state.slice5 ^ state.slice114;
            state.slice89 = state.slice37 & state.slice5;
            state.slice157 = state.slice89 ^ state.slice157;
            state.slice157 = state.slice29 & ~state.slice157;
            state.slice157 = state.slice114 ^ state.slice157;
            state.slice153 = state.slice21 & state.slice89;
            state.slice153 = state.slice29 & ~state.slice153;
            state.slice153 = state.slice120 ^ state.slice153;
            state.slice101 = state.slice153 ^ state.slice101;
            // The read order matters here. slice153 takes slice101 | slice121 before slice101 is
            // narrowed to slice121 & slice101. Swapping the two steps would make slice153 equal to
            // just slice121.
            state.slice153 = state.slice101 | state.slice121;
            state.slice101 = state.slice121 & state.slice101;
            state.slice120 = state.slice21 & ~state.slice89;
            state.slice120 = state.slice29 & ~state.slice120;
            state.slice122 = state.slice21 & ~state.slice89;
            state.slice122 = state.slice37 ^ state.slice122;
            state.slice96 = state.slice122 ^ state.slice96;
            state.slice96 = state.slice84 & ~state.slice96;
            state.slice164 = state.slice89 ^ state.slice164;
            state.slice122 = state.slice29 & state.slice164;
            state.slice122 = state.slice114 ^ state.slice122;
            state.slice122 = state.slice84 & ~state.slice122;
            state.slice164 = state.slice29 & state.slice164;
            state.slice89 = state.slice5 & ~state.slice89;
            state.slice67 = state.slice89 ^ state.slice67;
            state.slice164 = state.slice67 ^ state.slice164;
            state.slice164 = state.slice84 & ~state.slice164;
            state.slice164 = state.slice157 ^ state.slice164;
            state.slice89 = state.slice21 & ~state.slice89;
            state.slice89 = state.slice37 ^ state.slice89;
            state.slice149 = state.slice89 ^ state.slice149;
            state.slice96 = state.slice149 ^ state.slice96;
            state.slice149 = state.slice96 | state.slice121;
            state.slice149 = state.slice164 ^ state.slice149;
            // slice149 absorbs slice48 from the earlier slice48 group. That slice48 value has not
            // been overwritten in between.
            state.slice149 = state.slice149 ^ state.slice48;
            state.slice158 = state.slice149 & ~state.slice158;
            state.slice96 = state.slice121 & state.slice96;
            state.slice96 = state.slice164 ^ state.slice96;
            // slice34 absorbs the slice96 term. Until now slice34 held its entry value, and every
            // later product on slice34 sees the new one.
            state.slice34 = state.slice96 ^ state.slice34;
            state.slice96 = state.slice118 & ~state.slice34;
            state.slice120 = state.slice89 ^ state.slice120;
            state.slice122 = state.slice120 ^ state.slice122;
            state.slice101 = state.slice122 ^ state.slice101;
            // slice52 and slice62 each absorb a term built from the shared slice122 intermediate.
            // The new slice62 is used at once with slice0.
            state.slice52 = state.slice101 ^ state.slice52;
            state.slice153 = state.slice122 ^ state.slice153;
            state.slice62 = state.slice153 ^ state.slice62;
            // These two steps leave slice153 equal to slice0 | slice62. If slice0=1, slice153 is 0
            // and 1^0=1. If slice0=0 and slice62=1, slice153 is 1 and 0^1=1. Otherwise the result
            // is 0.
            state.slice153 = state.slice62 & ~state.slice0;
            state.slice153 = state.slice0 ^ state.slice153;
            state.slice122 = state.slice62 & state.slice0;
            // slice88 is finally consumed, ORed with the updated slice37 and refined through
            // slice129 and slice146. The chain ends in slice70 and then in slice22.
            state.slice88 = state.slice37 | state.slice88;
            state.slice88 = state.slice129 ^ state.slice88;
            state.slice88 = state.slice7 & ~state.slice88;
            state.slice88 = state.slice146 ^ state.slice88;
            state.slice70 = state.slice88 ^ state.slice70;
            state.slice22 = state.slice70 ^ state.slice22;
            // slice98 starts from its entry value ORed with slice37. The chain ends by XORing into
            // slice4.
            state.slice98 = state.slice37 | state.slice98;
            state.slice98 = state.slice77 ^ state.slice98;
            state.slice98 = state.slice7 & ~state.slice98;
            state.slice98 = state.slice104 ^ state.slice98;
            state.slice98 = state.slice61 & ~state.slice98;
            state.slice98 = state.slice112 ^ state.slice98;
            state.slice4 = state.slice98 ^ state.slice4;
            // These are product terms of the new slice4 and slice20. slice98 is 4&20, slice112 and
            // slice70 are both 20&~4, slice104 and slice101 are both 4&~20, slice146 is 4^20, and
            // slice129 is 4|20.
            state.slice98 = state.slice4 & state.slice20;
            state.slice112 = state.slice20 & ~state.slice98;
            state.slice104 = state.slice4 & ~state.slice20;
            state.slice77 = state.slice104 & ~state.slice36;
            state.slice70 = state.slice20 & ~state.slice4;
            state.slice88 = state.slice36 & state.slice70;
            state.slice146 = state.slice4 ^ state.slice20;
            state.slice129 = state.slice20 | state.slice4;
            state.slice101 = state.slice129 & ~state.slice20;
            // slice139 is reused after slice113's entry value is mixed into it. The chain ends in
            // slice16, which the slice32 products below depend on.
            state.slice139 = state.slice37 | state.slice139;
            state.slice139 = state.slice113 ^ state.slice139;
            state.slice139 = state.slice139 & state.slice7;
            state.slice139 = state.slice103 ^ state.slice139;
            state.slice139 = state.slice139 & state.slice61;
            state.slice139 = state.slice159 ^ state.slice139;
            state.slice16 = state.slice139 ^ state.slice16;
            // slice107 and slice111 start from their entry values ANDed with slice48. The slice111
            // chain reaches slice15 through slice150.
            state.slice107 = state.slice48 & ~state.slice107;
            state.slice107 = state.slice13 ^ state.slice107;
            state.slice107 = state.slice86 | state.slice107;
            state.slice111 = state.slice48 & state.slice111;
            state.slice111 = state.slice110 ^ state.slice111;
            state.slice150 = state.slice111 ^ state.slice150;
            state.slice15 = state.slice150 ^ state.slice15;
            // From here on, terms of slice15, slice39, slice61 and slice31 are built. slice71
            // absorbs one of them right away.
            state.slice150 = state.slice15 ^ state.slice39;
            state.slice111 = state.slice150 & state.slice31;
            state.slice111 = state.slice151 ^ state.slice111;
            state.slice71 = state.slice111 ^ state.slice71;
            // slice110 reduces to slice111 & slice39 & slice31, where slice111 is slice15 &
            // ~slice61. This holds because slice111 ^ (slice111 & ~slice39) keeps only the bits
            // where slice39 is 1.
            state.slice111 = state.slice15 & ~state.slice61;
            state.slice151 = state.slice61 | state.slice111;
            state.slice151 = state.slice151 & ~state.slice39;
            state.slice110 = state.slice111 & ~state.slice39;
            state.slice110 = state.slice111 ^ state.slice110;
            state.slice110 = state.slice110 & state.slice31;
            state.slice13 = state.slice111 ^ state.slice39;
            state.slice13 = state.slice31 & state.slice13;
            state.slice111 = state.slice39 | state.slice111;
            state.slice139 = state.slice15 ^ state.slice61;
            state.slice136 = state.slice139 ^ state.slice136;
            // slice159 gets slice15 & ~slice39 twice. The first copy goes into slice68, and the
            // recomputation restarts slice159 for its own chain.
            state.slice159 = state.slice15 & ~state.slice39;
            state.slice68 = state.slice159 ^ state.slice68;
            state.slice68 = state.slice68 & ~state.slice23;
            state.slice159 = state.slice15 & ~state.slice39;
            state.slice159 = state.slice139 ^ state.slice159;
            state.slice159 = state.slice159 & state.slice31;
            state.slice159 = state.slice151 ^ state.slice159;
            state.slice159 = state.slice23 | state.slice159;
            state.slice151 = state.slice15 | state.slice61;
            state.slice103 = state.slice31 & ~state.slice151;
            state.slice103 = state.slice150 ^ state.slice103;
            state.slice79 = state.slice103 ^ state.slice79;
            state.slice151 = state.slice39 | state.slice151;
            state.slice151 = state.slice15 ^ state.slice151;
            // slice61 & ~(slice61 & ~slice15) equals slice61 & slice15. slice150 is then widened
            // with slice39 and other terms, and it ends in slice160.
            state.slice103 = state.slice61 & ~state.slice15;
            state.slice150 = state.slice61 & ~state.slice103;
            state.slice150 = state.slice39 | state.slice150;
            state.slice150 = state.slice103 ^ state.slice150;
            state.slice150 = state.slice31 & state.slice150;
            state.slice150 = state.slice139 ^ state.slice150;
            state.slice160 = state.slice150 ^ state.slice160;
            // slice76 starts from its entry value XORed with slice103. It is masked by slice23 and
            // slice7 and ends by updating slice32.
            state.slice76 = state.slice103 ^ state.slice76;
            state.slice76 = state.slice76 & ~state.slice23;
            state.slice76 = state.slice110 ^ state.slice76;
            state.slice76 = state.slice7 & ~state.slice76;
            state.slice76 = state.slice79 ^ state.slice76;
            state.slice32 = state.slice76 ^ state.slice32;
            // These are product terms of the new slice32 and slice16. slice79 and slice150 are
            // both 32&16, slice113 and slice89 are both 16|32, slice120 is 16&~32, and slice164 is
            // 16^32. The last two are also combined with slice0.
            state.slice76 = state.slice32 & ~state.slice16;
            state.slice79 = state.slice32 & ~state.slice76;
            state.slice110 = state.slice0 | state.slice32;
            state.slice150 = state.slice32 & state.slice16;
            state.slice139 = state.slice150 & state.slice0;
            state.slice113 = state.slice16 | state.slice32;
            state.slice120 = state.slice16 & ~state.slice32;
            state.slice89 = state.slice120 | state.slice32;
            state.slice164 = state.slice16 ^ state.slice32;
            state.slice157 = state.slice0 | state.slice164;
            state.slice103 = state.slice39 | state.slice103;
            state.slice13 = state.slice103 ^ state.slice13;
            // slice142 absorbs slice13 and, through slice160, reaches slice50. It is then reused
            // as slice15 & slice61. The XOR-accumulated value must be consumed before that reuse.
            state.slice142 = state.slice13 ^ state.slice142;
            state.slice142 = state.slice7 & state.slice142;
            state.slice142 = state.slice160 ^ state.slice142;
            state.slice50 = state.slice142 ^ state.slice50;
            state.slice142 = state.slice15 & state.slice61;
            state.slice111 = state.slice142 ^ state.slice111;
            state.slice111 = state.slice31 | state.slice111;
            state.slice111 = state.slice128 ^ state.slice111;
            // slice94 absorbs slice111 and the slice71 value built earlier, and the result updates
            // slice28. slice71 is overwritten immediately after, so this read has to come first.
            state.slice94 = state.slice111 ^ state.slice94;
            state.slice94 = state.slice94 & state.slice7;
            state.slice94 = state.slice71 ^ state.slice94;
            state.slice28 = state.slice94 ^ state.slice28;
            // These are product terms of the new slice28 with slice6 and slice36. slice160 and
            // slice128 both become slice6 & ~slice28 & ~slice36, and slice13 is slice6 & ~slice28.
            // They are later refined separately.
            state.slice94 = state.slice28 | state.slice6;
            state.slice94 = state.slice36 & ~state.slice94;
            state.slice71 = state.slice28 | state.slice36;
            state.slice111 = state.slice28 | state.slice6;
            state.slice128 = state.slice6 & ~state.slice28;
            state.slice160 = state.slice128 & ~state.slice36;
            state.slice128 = state.slice128 & ~state.slice36;
            state.slice13 = state.slice6 & ~state.slice28;
            // slice142 is narrowed twice. One copy, passed through slice103 and slice68, is masked
            // by slice7. The other is rebuilt with slice151. Both end in slice54.
            state.slice142 = state.slice142 & ~state.slice39;
            state.slice103 = state.slice142 & state.slice31;
            state.slice103 = state.slice136 ^ state.slice103;
            state.slice68 = state.slice103 ^ state.slice68;
            state.slice68 = state.slice7 & ~state.slice68;
            state.slice142 = state.slice31 & ~state.slice142;
            state.slice142 = state.slice151 ^ state.slice142;
            state.slice159 = state.slice142 ^ state.slice159;
            state.slice68 = state.slice159 ^ state.slice68;
            state.slice54 = state.slice68 ^ state.slice54;
            state.slice68 = state.slice54 & ~state.slice0;
            // slice115 and slice107 combine their entry values with slice48 and slice95, and the
            // chain ends by updating slice19. The group below reads slice3, slice11, slice35,
            // slice91, slice92, slice116, slice134 and slice162 with their entry values.
            state.slice115 = state.slice48 & ~state.slice115;
            state.slice115 = state.slice95 ^ state.slice115;
            state.slice107 = state.slice115 ^ state.slice107;
            state.slice19 = state.slice107 ^ state.slice19;
            state.slice107 = state.slice3 & ~state.slice19;
            state.slice107 = state.slice134 ^ state.slice107;
            state.slice107 = state.slice107 & ~state.slice11;
            state.slice162 = state.slice19 | state.slice162;
            state.slice162 = state.slice91 ^ state.slice162;
            state.slice162 = state.slice162 ^ state.slice11;
            state.slice115 = state.slice92 & ~state.slice19;
            state.slice115 = state.slice116 ^ state.slice115;
            state.slice95 = state.slice19 | state.slice91;
            state.slice95 = state.slice3 ^ state.slice95;
            state.slice108 = state.slice95 ^ state.slice108;
            state.slice95 = state.slice35 & ~state.slice19;
            state.slice95 = state.slice92 ^ state.slice95;
            state.slice95 = state.slice95 & state.slice11;
            // slice159 and slice142 both start as slice19 | slice35. slice159 takes slice91 and
            // slice11 at once, while slice142 is folded into slice151.
            state.slice159 = state.slice19 | state.slice35;
            state.slice159 = state.slice91 ^ state.slice159;
            state.slice159 = state.slice11 | state.slice159;
            state.slice142 = state.slice19 | state.slice35;
            state.slice151 = state.slice116 ^ state.slice19;
            state.slice151 = state.slice11 & ~state.slice151;
            state.slice151 = state.slice142 ^ state.slice151;
            state.slice151 = state.slice57 | state.slice151;
            state.slice142 = state.slice3 & ~state.slice19;
            state.slice142 = state.slice11 | state.slice142;
            // slice134 ^ (slice134 & ~slice19) reduces to slice134 & slice19. That value feeds
            // slice126, slice107, slice95 and slice161.
            state.slice103 = state.slice134 & ~state.slice19;
            state.slice103 = state.slice134 ^ state.slice103;
            state.slice126 = state.slice103 ^ state.slice126;
            state.slice126 = state.slice57 | state.slice126;
            state.slice107 = state.slice103 ^ state.slice107;
            state.slice107 = state.slice57 | state.slice107;
            state.slice95 = state.slice103 ^ state.slice95;
            state.slice95 = state.slice95 & ~state.slice57;
            state.slice95 = state.slice19 ^ state.slice95;
            state.slice95 = state.slice27 & ~state.slice95;
            state.slice161 = state.slice103 ^ state.slice161;
            state.slice103 = state.slice11 | state.slice19;
            state.slice151 = state.slice103 ^ state.slice151;
            state.slice151 = state.slice27 & ~state.slice151;
            state.slice103 = state.slice116 & ~state.slice19;
            state.slice103 = state.slice35 ^ state.slice103;
            state.slice103 = state.slice103 & state.slice11;
            state.slice103 = state.slice35 ^ state.slice103;
            state.slice103 = state.slice57 | state.slice103;
            state.slice136 = state.slice19 | state.slice91;
            state.slice134 = state.slice134 & ~state.slice19;
            state.slice134 = state.slice92 ^ state.slice134;
            state.slice75 = state.slice134 ^ state.slice75;
            state.slice75 = state.slice75 & ~state.slice57;
            state.slice75 = state.slice162 ^ state.slice75;
            // slice162 is rebuilt from slice125's entry value, and slice136 is refreshed with
            // slice19 | slice91 just before. The result flows into slice126.
            state.slice162 = state.slice125 & ~state.slice19;
            state.slice162 = state.slice3 ^ state.slice162;
            state.slice162 = state.slice162 & state.slice11;
            state.slice162 = state.slice136 ^ state.slice162;
            state.slice126 = state.slice162 ^ state.slice126;
            state.slice116 = state.slice116 & ~state.slice19;
            state.slice116 = state.slice91 ^ state.slice116;
            state.slice91 = state.slice11 & ~state.slice116;
            state.slice91 = state.slice115 ^ state.slice91;
            state.slice103 = state.slice91 ^ state.slice103;
            state.slice151 = state.slice103 ^ state.slice151;
            // slice42 and slice38 each absorb one of the finished slice19 products. slice38 is
            // read again later, in the slice60 group.
            state.slice42 = state.slice151 ^ state.slice42;
            state.slice142 = state.slice116 ^ state.slice142;
            state.slice107 = state.slice142 ^ state.slice107;
            state.slice95 = state.slice107 ^ state.slice95;
            state.slice38 = state.slice95 ^ state.slice38;
            state.slice163 = state.slice19 | state.slice163;
            state.slice163 = state.slice125 ^ state.slice163;
            state.slice159 = state.slice163 ^ state.slice159;
            state.slice159 = state.slice159 & ~state.slice57;
            state.slice159 = state.slice161 ^ state.slice159;
            state.slice159 = state.slice27 & ~state.slice159;
            state.slice159 = state.slice126 ^ state.slice159;
            // slice24 absorbs the last of them. The products below cover the new slice24 together
            // with slice2, slice135, slice149 and slice32.
            state.slice24 = state.slice159 ^ state.slice24;
            state.slice159 = state.slice2 | state.slice24;
            state.slice93 = state.slice159 ^ state.slice93;
            state.slice158 = state.slice93 ^ state.slice158;
            state.slice158 = state.slice32 & ~state.slice158;
            state.slice159 = state.slice135 | state.slice159;
            state.slice159 = state.slice149 | state.slice159;
            state.slice89 = state.slice24 & state.slice89;
            state.slice89 = state.slice32 ^ state.slice89;
            state.slice126 = state.slice135 | state.slice24;
            state.slice161 = state.slice24 & state.slice120;
            // slice125 becomes slice2 ^ slice24, and the three terms after it all derive from
            // slice125 and slice135.
            state.slice125 = state.slice2 ^ state.slice24;
            state.slice95 = state.slice149 | state.slice125;
            state.slice107 = state.slice125 & ~state.slice135;
            state.slice107 = state.slice2 ^ state.slice107;
            state.slice142 = state.slice125 ^ state.slice135;
            state.slice116 = state.slice125 & ~state.slice135;
            state.slice151 = state.slice24 & state.slice32;
            state.slice151 = state.slice0 | state.slice151;
            state.slice151 = state.slice89 ^ state.slice151;
            // slice89 is reused as slice2 & ~slice24. It is masked with slice135 and slice149
            // before being folded into slice159 and slice103.
            state.slice89 = state.slice2 & ~state.slice24;
            state.slice103 = state.slice89 & ~state.slice135;
            state.slice103 = state.slice103 & ~state.slice149;
            state.slice159 = state.slice89 ^ state.slice159;
            state.slice159 = state.slice32 & ~state.slice159;
            state.slice91 = state.slice89 | state.slice24;
            state.slice115 = state.slice91 ^ state.slice135;
            state.slice103 = state.slice115 ^ state.slice103;
            state.slice89 = state.slice89 & ~state.slice149;
            state.slice89 = state.slice93 ^ state.slice89;
            state.slice89 = state.slice32 & state.slice89;
            state.slice89 = state.slice103 ^ state.slice89;
            state.slice103 = state.slice24 & state.slice2;
            state.slice93 = state.slice103 & ~state.slice149;
            state.slice93 = state.slice107 ^ state.slice93;
            state.slice93 = state.slice32 & ~state.slice93;
            state.slice115 = state.slice103 & ~state.slice135;
            state.slice115 = state.slice103 ^ state.slice115;
            state.slice95 = state.slice115 ^ state.slice95;
            state.slice95 = state.slice32 & ~state.slice95;
            state.slice115 = state.slice115 & ~state.slice149;
            state.slice115 = state.slice126 ^ state.slice115;
            state.slice93 = state.slice115 ^ state.slice93;
            state.slice103 = state.slice149 | state.slice103;
            state.slice103 = state.slice142 ^ state.slice103;
            state.slice159 = state.slice103 ^ state.slice159;
            state.slice103 = state.slice164 ^ state.slice24;
            state.slice142 = state.slice24 & ~state.slice120;
            state.slice142 = state.slice150 ^ state.slice142;
            state.slice115 = state.slice24 & state.slice150;
            state.slice157 = state.slice115 ^ state.slice157;
            state.slice115 = state.slice24 & ~state.slice135;
            state.slice140 = state.slice24 ^ state.slice140;
            state.slice126 = state.slice149 & ~state.slice140;
            state.slice126 = state.slice107 ^ state.slice126;
            state.slice95 = state.slice126 ^ state.slice95;
            state.slice126 = state.slice24 & ~state.slice164;
            state.slice126 = state.slice164 ^ state.slice126;
            state.slice113 = state.slice24 & ~state.slice113;
            state.slice113 = state.slice120 ^ state.slice113;
            // slice24 & ~(slice24 & ~slice2) equals slice24 & slice2. The next pair of steps then
            // narrows it to slice107 & slice135 by the same cancellation.
            state.slice107 = state.slice24 & ~state.slice2;
            state.slice162 = state.slice24 & ~state.slice107;
            state.slice136 = state.slice135 | state.slice162;
            state.slice136 = state.slice125 ^ state.slice136;
            state.slice136 = state.slice136 & ~state.slice149;
            state.slice136 = state.slice140 ^ state.slice136;
            state.slice158 = state.slice136 ^ state.slice158;
            state.slice116 = state.slice162 ^ state.slice116;
            state.slice115 = state.slice162 ^ state.slice115;
            state.slice162 = state.slice107 & ~state.slice135;
            state.slice162 = state.slice107 ^ state.slice162;
            state.slice136 = state.slice32 & ~state.slice162;
            // (slice135 | slice107) ^ slice107 reduces to slice135 & ~slice107.
            state.slice140 = state.slice135 | state.slice107;
            state.slice140 = state.slice107 ^ state.slice140;
            state.slice140 = state.slice149 & ~state.slice140;
            state.slice140 = state.slice125 ^ state.slice140;
            state.slice136 = state.slice140 ^ state.slice136;
            state.slice140 = state.slice149 | state.slice107;
            state.slice140 = state.slice115 ^ state.slice140;
            state.slice140 = state.slice32 & state.slice140;
            state.slice140 = state.slice162 ^ state.slice140;
            state.slice107 = state.slice135 | state.slice107;
            state.slice107 = state.slice91 ^ state.slice107;
            state.slice107 = state.slice149 | state.slice107;
            state.slice107 = state.slice116 ^ state.slice107;
            // slice107 ends as this product XORed with slice32. It is read again when slice37 is
            // updated the second time.
            state.slice107 = state.slice107 ^ state.slice32;
            // The intermediates built here, including slice91, slice116, slice113, slice79,
            // slice161, slice164, slice142, slice120 and slice150, combine slice24, slice32,
            // slice0 and the earlier slice76 and slice79. Each is later ANDed with slice8.
            state.slice116 = state.slice24 & ~state.slice76;
            state.slice116 = state.slice79 ^ state.slice116;
            state.slice91 = state.slice0 | state.slice116;
            state.slice91 = state.slice113 ^ state.slice91;
            state.slice116 = state.slice0 | state.slice116;
            state.slice116 = state.slice76 ^ state.slice116;
            state.slice113 = state.slice24 & ~state.slice32;
            state.slice113 = state.slice120 ^ state.slice113;
            state.slice113 = state.slice0 | state.slice113;
            state.slice113 = state.slice142 ^ state.slice113;
            state.slice79 = state.slice24 & ~state.slice79;
            state.slice79 = state.slice164 ^ state.slice79;
            state.slice79 = state.slice0 | state.slice79;
            state.slice79 = state.slice161 ^ state.slice79;
            // slice32 ^ (slice24 & ~slice32) equals slice32 | slice24. For example, 32=0 and 24=1
            // gives 0^1=1.
            state.slice161 = state.slice24 & ~state.slice32;
            state.slice161 = state.slice32 ^ state.slice161;
            state.slice164 = state.slice161 & ~state.slice0;
            state.slice164 = state.slice24 ^ state.slice164;
            state.slice161 = state.slice0 | state.slice161;
            state.slice76 = state.slice24 & state.slice76;
            state.slice76 = state.slice32 ^ state.slice76;
            state.slice161 = state.slice76 ^ state.slice161;
            state.slice142 = state.slice0 | state.slice76;
            state.slice142 = state.slice103 ^ state.slice142;
            state.slice120 = state.slice24 & ~state.slice32;
            state.slice120 = state.slice0 | state.slice120;
            state.slice120 = state.slice126 ^ state.slice120;
            state.slice150 = state.slice24 & state.slice150;
            state.slice150 = state.slice16 ^ state.slice150;
            state.slice150 = state.slice0 & state.slice150;
            state.slice150 = state.slice103 ^ state.slice150;
            // slice87 absorbs slice163 and is masked by slice27, and the chain updates slice44.
            // slice108 and slice75 were last set in the slice19 group.
            state.slice87 = state.slice163 ^ state.slice87;
            state.slice87 = state.slice57 | state.slice87;
            state.slice87 = state.slice108 ^ state.slice87;
            state.slice87 = state.slice87 & state.slice27;
            state.slice87 = state.slice75 ^ state.slice87;
            state.slice44 = state.slice87 ^ state.slice44;
            // These are product terms of the new slice44 with slice6, slice28 and slice36. slice87
            // is 44&~6, slice75 starts as 6&~44, slice162 is 44&6, and slice115 is 6&~44.
            state.slice87 = state.slice44 & ~state.slice6;
            state.slice75 = state.slice6 & ~state.slice44;
            state.slice108 = state.slice75 & ~state.slice28;
            state.slice108 = state.slice75 ^ state.slice108;
            state.slice108 = state.slice108 & ~state.slice36;
            state.slice75 = state.slice75 & ~state.slice28;
            state.slice75 = state.slice87 ^ state.slice75;
            state.slice163 = state.slice75 & ~state.slice36;
            state.slice75 = state.slice75 & ~state.slice36;
            state.slice103 = state.slice44 ^ state.slice6;
            state.slice126 = state.slice103 & ~state.slice28;
            state.slice162 = state.slice44 & state.slice6;
            state.slice115 = state.slice6 & ~state.slice162;
            state.slice71 = state.slice115 ^ state.slice71;
            state.slice125 = state.slice28 | state.slice115;
            state.slice125 = state.slice87 ^ state.slice125;
            state.slice125 = state.slice125 ^ state.slice36;
            state.slice111 = state.slice115 ^ state.slice111;
            state.slice134 = state.slice111 & ~state.slice36;
            state.slice75 = state.slice111 ^ state.slice75;
            state.slice13 = state.slice162 ^ state.slice13;
            state.slice160 = state.slice13 ^ state.slice160;
            state.slice92 = state.slice162 & ~state.slice28;
            state.slice92 = state.slice92 & ~state.slice36;
            state.slice92 = state.slice115 ^ state.slice92;
            state.slice115 = state.slice28 | state.slice162;
            // slice67 is slice6 | slice44. (slice28 | slice67) ^ slice67 then reduces to slice28 &
            // ~slice67, which is XORed with slice36 into slice123.
            state.slice67 = state.slice6 | state.slice44;
            state.slice114 = state.slice67 & ~state.slice28;
            state.slice123 = state.slice28 | state.slice67;
            state.slice123 = state.slice67 ^ state.slice123;
            state.slice123 = state.slice123 ^ state.slice36;
            state.slice59 = state.slice28 | state.slice67;
            state.slice59 = state.slice87 ^ state.slice59;
            // slice72 finally consumes the slice6 | slice36 value it has held since the slice36
            // update. It is read again at the slice60 step.
            state.slice72 = state.slice59 ^ state.slice72;
            state.slice59 = state.slice67 & ~state.slice28;
            state.slice59 = state.slice162 ^ state.slice59;
            state.slice59 = state.slice59 & ~state.slice36;
            state.slice87 = state.slice67 & ~state.slice6;
            state.slice163 = state.slice87 ^ state.slice163;
            state.slice126 = state.slice87 ^ state.slice126;
            state.slice128 = state.slice126 ^ state.slice128;
            state.slice126 = state.slice36 & ~state.slice126;
            state.slice126 = state.slice111 ^ state.slice126;
            state.slice111 = state.slice28 | state.slice87;
            state.slice111 = state.slice162 ^ state.slice111;
            state.slice134 = state.slice111 ^ state.slice134;
            state.slice114 = state.slice87 ^ state.slice114;
            state.slice114 = state.slice36 | state.slice114;
            state.slice114 = state.slice13 ^ state.slice114;
            state.slice67 = state.slice28 | state.slice67;
            state.slice67 = state.slice103 ^ state.slice67;
            state.slice59 = state.slice67 ^ state.slice59;
            // slice48 is repurposed here, combined with slice78's and slice69's entry values and
            // then with slice86 and slice131. The chain ends by updating slice1.
            state.slice48 = state.slice78 & state.slice48;
            state.slice48 = state.slice69 ^ state.slice48;
            state.slice86 = state.slice48 | state.slice86;
            state.slice86 = state.slice131 ^ state.slice86;
            state.slice1 = state.slice86 ^ state.slice1;
            // These are product terms of the new slice1 with slice17, slice25, slice33, slice9 and
            // slice63. slice86 starts as slice17 & slice1, and slice73 ends as slice86 & slice25.
            state.slice86 = state.slice17 & state.slice1;
            state.slice131 = state.slice17 & ~state.slice86;
            state.slice131 = state.slice25 | state.slice131;
            state.slice131 = state.slice33 & state.slice131;
            state.slice73 = state.slice86 ^ state.slice73;
            state.slice73 = state.slice33 & ~state.slice73;
            state.slice133 = state.slice73 ^ state.slice133;
            state.slice133 = state.slice63 | state.slice133;
            state.slice73 = state.slice86 & ~state.slice25;
            state.slice73 = state.slice86 ^ state.slice73;
            state.slice86 = state.slice33 & state.slice73;
            state.slice73 = state.slice33 & ~state.slice73;
            // slice48 becomes slice1 ^ slice17. (slice25 | slice48) ^ slice48 reduces to slice25 &
            // ~slice48, and slice48 ^ (slice48 & ~slice25) reduces to slice48 & slice25.
            state.slice48 = state.slice1 ^ state.slice17;
            state.slice69 = state.slice25 | state.slice48;
            state.slice78 = state.slice25 | state.slice48;
            state.slice78 = state.slice48 ^ state.slice78;
            state.slice78 = state.slice33 & ~state.slice78;
            state.slice67 = state.slice48 & ~state.slice25;
            state.slice67 = state.slice48 ^ state.slice67;
            state.slice86 = state.slice67 ^ state.slice86;
            state.slice131 = state.slice67 ^ state.slice131;
            state.slice85 = state.slice48 ^ state.slice85;
            state.slice78 = state.slice85 ^ state.slice78;
            state.slice78 = state.slice9 | state.slice78;
            state.slice78 = state.slice131 ^ state.slice78;
            state.slice78 = state.slice63 | state.slice78;
            state.slice131 = state.slice33 & state.slice85;
            state.slice85 = state.slice85 & ~state.slice33;
            state.slice48 = state.slice25 | state.slice48;
            state.slice48 = state.slice1 ^ state.slice48;
            state.slice67 = state.slice1 & ~state.slice17;
            state.slice67 = state.slice67 ^ state.slice25;
            state.slice85 = state.slice67 ^ state.slice85;
            state.slice103 = state.slice25 | state.slice1;
            state.slice103 = state.slice33 & ~state.slice103;
            state.slice103 = state.slice48 ^ state.slice103;
            state.slice103 = state.slice103 & ~state.slice9;
            state.slice48 = state.slice1 | state.slice17;
            state.slice13 = state.slice33 & state.slice48;
            state.slice13 = state.slice67 ^ state.slice13;
            state.slice103 = state.slice13 ^ state.slice103;
            state.slice48 = state.slice48 & ~state.slice17;
            state.slice131 = state.slice48 ^ state.slice131;
            state.slice131 = state.slice9 | state.slice131;
            state.slice131 = state.slice86 ^ state.slice131;
            state.slice131 = state.slice63 & state.slice131;
            // slice65 and slice97 with their entry values feed slice60. The products below combine
            // the new slice60 with slice22, slice38 and the terms left from the slice28 and
            // slice44 groups.
            state.slice65 = state.slice1 | state.slice65;
            state.slice65 = state.slice97 ^ state.slice65;
            state.slice60 = state.slice65 ^ state.slice60;
            state.slice65 = state.slice38 | state.slice60;
            state.slice128 = state.slice60 & ~state.slice128;
            state.slice128 = state.slice75 ^ state.slice128;
            state.slice71 = state.slice60 & state.slice71;
            state.slice71 = state.slice108 ^ state.slice71;
            state.slice71 = state.slice71 | state.slice52;
            state.slice108 = state.slice60 & ~state.slice22;
            state.slice75 = state.slice22 | state.slice108;
            state.slice94 = state.slice60 & ~state.slice94;
            state.slice94 = state.slice134 ^ state.slice94;
            state.slice115 = state.slice60 & ~state.slice115;
            state.slice115 = state.slice163 ^ state.slice115;
            state.slice115 = state.slice52 | state.slice115;
            state.slice163 = state.slice22 | state.slice60;
            state.slice92 = state.slice60 & state.slice92;
            state.slice92 = state.slice125 ^ state.slice92;
            state.slice71 = state.slice92 ^ state.slice71;
            // slice3 absorbs slice71. slice3 held its entry value up to this point, and the
            // products near the end read the new one.
            state.slice3 = state.slice71 ^ state.slice3;
            state.slice59 = state.slice60 & ~state.slice59;
            state.slice59 = state.slice126 ^ state.slice59;
            state.slice115 = state.slice59 ^ state.slice115;
            // slice115 is XORed with slice17 and then kept for the slice89 and slice134 products
            // further down.
            state.slice115 = state.slice115 ^ state.slice17;
            state.slice59 = state.slice60 & state.slice22;
            state.slice126 = state.slice22 & ~state.slice60;
            state.slice71 = state.slice38 & ~state.slice126;
            state.slice92 = state.slice22 & ~state.slice126;
            state.slice72 = state.slice60 & state.slice72;
            state.slice72 = state.slice123 ^ state.slice72;
            state.slice72 = state.slice52 | state.slice72;
            state.slice72 = state.slice94 ^ state.slice72;
            // slice23 and then slice5 absorb their finished terms. slice5 is read in the new form
            // by the slice27 and slice37 products.
            state.slice23 = state.slice72 ^ state.slice23;
            state.slice160 = state.slice60 & state.slice160;
            state.slice160 = state.slice114 ^ state.slice160;
            state.slice160 = state.slice160 & ~state.slice52;
            state.slice160 = state.slice128 ^ state.slice160;
            state.slice5 = state.slice160 ^ state.slice5;
            state.slice160 = state.slice60 ^ state.slice22;
            // slice127 and slice80 combine their entry values with slice1 and end in slice10.
            // slice127 is then reused as slice25 & ~slice1, through (slice25 | slice1) ^ slice1.
            state.slice127 = state.slice1 | state.slice127;
            state.slice127 = state.slice80 ^ state.slice127;
            state.slice10 = state.slice127 ^ state.slice10;
            state.slice127 = state.slice1 & ~state.slice25;
            state.slice127 = state.slice17 ^ state.slice127;
            state.slice73 = state.slice127 ^ state.slice73;
            state.slice127 = state.slice25 | state.slice1;
            state.slice127 = state.slice1 ^ state.slice127;
            state.slice80 = state.slice33 & ~state.slice127;
            state.slice80 = state.slice69 ^ state.slice80;
            state.slice80 = state.slice9 | state.slice80;
            // slice137 and slice152 absorb slice1 into slice8. Every intermediate kept from the
            // slice24 group is then ANDed with slice8 and finished with slice62.
            state.slice137 = state.slice1 | state.slice137;
            state.slice137 = state.slice152 ^ state.slice137;
            state.slice8 = state.slice137 ^ state.slice8;
            state.slice151 = state.slice8 & state.slice151;
            state.slice151 = state.slice116 ^ state.slice151;
            state.slice151 = state.slice62 & state.slice151;
            state.slice157 = state.slice8 & state.slice157;
            state.slice157 = state.slice79 ^ state.slice157;
            state.slice157 = state.slice157 | state.slice62;
            state.slice76 = state.slice8 & state.slice76;
            state.slice76 = state.slice139 ^ state.slice76;
            state.slice76 = state.slice62 | state.slice76;
            state.slice120 = state.slice8 & state.slice120;
            state.slice120 = state.slice91 ^ state.slice120;
            state.slice120 = state.slice120 & ~state.slice62;
            state.slice161 = state.slice8 & state.slice161;
            state.slice161 = state.slice113 ^ state.slice161;
            state.slice76 = state.slice161 ^ state.slice76;
            state.slice41 = state.slice76 ^ state.slice41;
            state.slice164 = state.slice8 & ~state.slice164;
            state.slice164 = state.slice142 ^ state.slice164;
            state.slice157 = state.slice164 ^ state.slice157;
            state.slice27 = state.slice157 ^ state.slice27;
            // slice5 ^ (slice5 & ~slice27) reduces to slice5 & slice27. The next three terms cover
            // the rest of the slice5 and slice27 combinations.
            state.slice157 = state.slice5 & ~state.slice27;
            state.slice157 = state.slice5 ^ state.slice157;
            state.slice142 = state.slice27 | state.slice5;
            state.slice76 = state.slice5 ^ state.slice27;
            state.slice161 = state.slice5 & ~state.slice27;
            state.slice151 = state.slice164 ^ state.slice151;
            state.slice31 = state.slice151 ^ state.slice31;
            state.slice110 = state.slice8 & state.slice110;
            state.slice110 = state.slice150 ^ state.slice110;
            state.slice120 = state.slice110 ^ state.slice120;
            state.slice84 = state.slice120 ^ state.slice84;
            state.slice120 = state.slice5 | state.slice84;
            state.slice110 = state.slice5 & ~state.slice84;
            // slice64 and slice145 combine their entry values with slice1 to update slice58. Then
            // come products of slice58, slice34 and slice42; slice139 reduces to slice58 &
            // slice34.
            state.slice64 = state.slice64 & ~state.slice1;
            state.slice64 = state.slice145 ^ state.slice64;
            state.slice58 = state.slice64 ^ state.slice58;
            state.slice64 = state.slice42 & state.slice58;
            state.slice145 = state.slice34 ^ state.slice58;
            state.slice150 = state.slice42 & state.slice145;
            state.slice151 = state.slice34 & ~state.slice58;
            state.slice164 = state.slice58 | state.slice151;
            state.slice113 = state.slice34 | state.slice58;
            state.slice91 = state.slice58 & ~state.slice34;
            state.slice139 = state.slice58 & ~state.slice91;
            state.slice79 = state.slice50 & ~state.slice91;
            state.slice116 = state.slice1 & ~state.slice25;
            state.slice137 = state.slice116 & ~state.slice33;
            state.slice137 = state.slice9 | state.slice137;
            state.slice137 = state.slice85 ^ state.slice137;
            state.slice133 = state.slice137 ^ state.slice133;
            // slice40 absorbs slice133, and its products then update slice15 a second time and
            // slice37 a second time. Both readers of slice31 use its newly updated value.
            state.slice40 = state.slice133 ^ state.slice40;
            state.slice140 = state.slice40 & ~state.slice140;
            state.slice140 = state.slice136 ^ state.slice140;
            state.slice15 = state.slice140 ^ state.slice15;
            state.slice140 = state.slice15 & ~state.slice23;
            state.slice136 = state.slice31 | state.slice15;
            state.slice133 = state.slice15 & state.slice23;
            state.slice89 = state.slice40 & ~state.slice89;
            state.slice89 = state.slice158 ^ state.slice89;
            state.slice89 = state.slice89 ^ state.slice1;
            state.slice158 = state.slice89 & state.slice115;
            state.slice95 = state.slice40 & ~state.slice95;
            state.slice95 = state.slice107 ^ state.slice95;
            state.slice37 = state.slice95 ^ state.slice37;
            state.slice95 = state.slice37 & ~state.slice5;
            state.slice107 = state.slice5 | state.slice37;
            state.slice93 = state.slice40 & state.slice93;
            state.slice93 = state.slice159 ^ state.slice93;
            state.slice19 = state.slice93 ^ state.slice19;
            state.slice93 = state.slice19 & ~state.slice27;
            state.slice159 = state.slice27 | state.slice19;
            state.slice116 = state.slice33 & state.slice116;
            state.slice116 = state.slice127 ^ state.slice116;
            state.slice116 = state.slice9 | state.slice116;
            state.slice116 = state.slice73 ^ state.slice116;
            state.slice131 = state.slice116 ^ state.slice131;
            // slice26 absorbs slice131. The products below mix slice26 with slice34, slice58,
            // slice42, slice50, slice135 and slice2 and end in slice7.
            state.slice26 = state.slice131 ^ state.slice26;
            state.slice131 = state.slice26 & ~state.slice113;
            state.slice131 = state.slice42 & state.slice131;
            state.slice73 = state.slice26 & ~state.slice58;
            state.slice73 = state.slice42 | state.slice73;
            state.slice113 = state.slice113 ^ state.slice26;
            state.slice131 = state.slice113 ^ state.slice131;
            state.slice127 = state.slice26 & state.slice34;
            state.slice127 = state.slice58 ^ state.slice127;
            state.slice127 = state.slice42 & state.slice127;
            state.slice137 = state.slice26 & ~state.slice91;
            state.slice137 = state.slice151 ^ state.slice137;
            state.slice85 = state.slice42 & state.slice137;
            state.slice85 = state.slice139 ^ state.slice85;
            state.slice152 = state.slice26 & state.slice164;
            state.slice152 = state.slice34 ^ state.slice152;
            state.slice64 = state.slice152 ^ state.slice64;
            state.slice64 = state.slice50 & state.slice64;
            state.slice152 = state.slice135 | state.slice26;
            state.slice69 = state.slice2 | state.slice152;
            state.slice152 = state.slice2 | state.slice152;
            state.slice152 = state.slice26 ^ state.slice152;
            state.slice128 = state.slice26 & ~state.slice34;
            state.slice128 = state.slice145 ^ state.slice128;
            state.slice114 = state.slice42 & state.slice128;
            state.slice128 = state.slice128 & ~state.slice42;
            state.slice72 = state.slice26 & ~state.slice139;
            state.slice72 = state.slice58 ^ state.slice72;
            state.slice94 = state.slice26 & state.slice135;
            state.slice123 = state.slice94 & ~state.slice34;
            state.slice123 = state.slice118 ^ state.slice123;
            state.slice123 = state.slice123 & ~state.slice105;
            state.slice125 = state.slice94 & ~state.slice2;
            state.slice134 = state.slice94 ^ state.slice2;
            state.slice134 = state.slice134 | state.slice34;
            state.slice134 = state.slice94 ^ state.slice134;
            state.slice134 = state.slice105 | state.slice134;
            // slice91 ^ (slice26 & ~slice91) equals slice91 | slice26. The same cancellation gives
            // slice91 & ~slice26 for slice13, and slice145 | slice26 for slice72.
            state.slice97 = state.slice26 & ~state.slice91;
            state.slice97 = state.slice91 ^ state.slice97;
            state.slice97 = state.slice97 & ~state.slice42;
            state.slice97 = state.slice137 ^ state.slice97;
            state.slice79 = state.slice97 ^ state.slice79;
            state.slice97 = state.slice135 ^ state.slice26;
            state.slice69 = state.slice97 ^ state.slice69;
            state.slice137 = state.slice34 & state.slice69;
            state.slice137 = state.slice105 | state.slice137;
            state.slice69 = state.slice34 & ~state.slice69;
            state.slice86 = state.slice2 | state.slice97;
            state.slice48 = state.slice86 | state.slice34;
            state.slice48 = state.slice152 ^ state.slice48;
            state.slice134 = state.slice48 ^ state.slice134;
            state.slice134 = state.slice10 & state.slice134;
            state.slice86 = state.slice86 & ~state.slice34;
            state.slice48 = state.slice26 & ~state.slice135;
            state.slice96 = state.slice48 ^ state.slice96;
            state.slice96 = state.slice96 & ~state.slice105;
            state.slice152 = state.slice48 ^ state.slice2;
            state.slice48 = state.slice26 & ~state.slice48;
            state.slice48 = state.slice2 | state.slice48;
            state.slice48 = state.slice94 ^ state.slice48;
            state.slice48 = state.slice34 & ~state.slice48;
            state.slice48 = state.slice97 ^ state.slice48;
            state.slice13 = state.slice26 & state.slice91;
            state.slice13 = state.slice91 ^ state.slice13;
            state.slice13 = state.slice42 & ~state.slice13;
            state.slice13 = state.slice113 ^ state.slice13;
            state.slice64 = state.slice13 ^ state.slice64;
            state.slice13 = state.slice26 & ~state.slice34;
            state.slice13 = state.slice58 ^ state.slice13;
            state.slice128 = state.slice13 ^ state.slice128;
            state.slice128 = state.slice50 & ~state.slice128;
            state.slice113 = state.slice42 & ~state.slice13;
            state.slice113 = state.slice72 ^ state.slice113;
            state.slice113 = state.slice50 & state.slice113;
            state.slice72 = state.slice26 & ~state.slice145;
            state.slice72 = state.slice145 ^ state.slice72;
            state.slice150 = state.slice72 ^ state.slice150;
            state.slice150 = state.slice50 & ~state.slice150;
            state.slice150 = state.slice85 ^ state.slice150;
            state.slice150 = state.slice4 | state.slice150;
            state.slice72 = state.slice42 & ~state.slice72;
            state.slice85 = state.slice26 & ~state.slice151;
            state.slice85 = state.slice145 ^ state.slice85;
            state.slice85 = state.slice42 | state.slice85;
            state.slice85 = state.slice13 ^ state.slice85;
            state.slice113 = state.slice85 ^ state.slice113;
            state.slice150 = state.slice113 ^ state.slice150;
            // slice7 absorbs its second term here, and slice136 is masked with this new value.
            state.slice7 = state.slice150 ^ state.slice7;
            state.slice136 = state.slice7 & state.slice136;
            state.slice150 = state.slice26 & ~state.slice34;
            state.slice150 = state.slice139 ^ state.slice150;
            state.slice139 = state.slice42 & ~state.slice150;
            state.slice139 = state.slice150 ^ state.slice139;
            state.slice150 = state.slice26 & state.slice58;
            state.slice150 = state.slice145 ^ state.slice150;
            state.slice145 = state.slice42 & state.slice150;
            state.slice145 = state.slice34 ^ state.slice145;
            state.slice145 = state.slice50 & state.slice145;
            state.slice145 = state.slice127 ^ state.slice145;
            state.slice145 = state.slice4 | state.slice145;
            state.slice73 = state.slice150 ^ state.slice73;
            state.slice128 = state.slice73 ^ state.slice128;
            state.slice145 = state.slice128 ^ state.slice145;
            state.slice21 = state.slice145 ^ state.slice21;
            // slice37 & ~(slice37 & ~slice21) equals slice37 & slice21. These products of the new
            // slice21 with slice37, slice5 and slice84 end in slice110, slice95, slice73 and
            // slice120.
            state.slice145 = state.slice37 & ~state.slice21;
            state.slice128 = state.slice37 & ~state.slice145;
            state.slice107 = state.slice145 ^ state.slice107;
            state.slice107 = state.slice107 & ~state.slice84;
            state.slice107 = state.slice21 ^ state.slice107;
            state.slice73 = state.slice5 | state.slice145;
            state.slice73 = state.slice37 ^ state.slice73;
            state.slice73 = state.slice84 | state.slice73;
            state.slice150 = state.slice5 | state.slice145;
            state.slice127 = state.slice145 & ~state.slice5;
            state.slice113 = state.slice21 & ~state.slice37;
            state.slice85 = state.slice5 | state.slice113;
            state.slice13 = state.slice5 | state.slice113;
            state.slice13 = state.slice128 ^ state.slice13;
            state.slice128 = state.slice37 | state.slice113;
            state.slice85 = state.slice128 ^ state.slice85;
            state.slice85 = state.slice84 | state.slice85;
            state.slice128 = state.slice128 & ~state.slice5;
            state.slice128 = state.slice21 ^ state.slice128;
            state.slice85 = state.slice128 ^ state.slice85;
            state.slice113 = state.slice113 & ~state.slice5;
            state.slice113 = state.slice145 ^ state.slice113;
            state.slice110 = state.slice113 ^ state.slice110;
            state.slice113 = state.slice37 | state.slice21;
            state.slice95 = state.slice113 ^ state.slice95;
            state.slice113 = state.slice84 & ~state.slice95;
            state.slice113 = state.slice21 ^ state.slice113;
            state.slice73 = state.slice95 ^ state.slice73;
            state.slice95 = state.slice21 ^ state.slice5;
            state.slice145 = state.slice95 | state.slice84;
            state.slice145 = state.slice127 ^ state.slice145;
            state.slice95 = state.slice95 | state.slice84;
            state.slice95 = state.slice13 ^ state.slice95;
            state.slice13 = state.slice21 ^ state.slice37;
            state.slice150 = state.slice13 ^ state.slice150;
            state.slice120 = state.slice150 ^ state.slice120;
            state.slice150 = state.slice26 & state.slice164;
            state.slice72 = state.slice150 ^ state.slice72;
            state.slice72 = state.slice50 & state.slice72;
            state.slice72 = state.slice131 ^ state.slice72;
            state.slice72 = state.slice72 & ~state.slice4;
            state.slice72 = state.slice79 ^ state.slice72;
            // slice57 absorbs its second term. slice72 and slice79 both hold slice57 & ~slice41,
            // and slice131, slice150 and slice128 all hold slice57 & slice41.
            state.slice57 = state.slice72 ^ state.slice57;
            state.slice72 = state.slice57 & ~state.slice41;
            state.slice79 = state.slice57 & ~state.slice41;
            state.slice131 = state.slice57 & state.slice41;
            state.slice150 = state.slice57 & state.slice41;
            state.slice13 = state.slice57 & state.slice3;
            state.slice127 = state.slice41 ^ state.slice57;
            state.slice127 = state.slice3 & state.slice127;
            state.slice128 = state.slice57 & state.slice41;
            state.slice164 = state.slice26 & state.slice164;
            state.slice164 = state.slice151 ^ state.slice164;
            state.slice114 = state.slice164 ^ state.slice114;
            state.slice114 = state.slice50 & ~state.slice114;
            state.slice114 = state.slice139 ^ state.slice114;
            state.slice114 = state.slice114 & ~state.slice4;
            state.slice114 = state.slice64 ^ state.slice114;
            state.slice47 = state.slice114 ^ state.slice47;
            // (slice135 & ~slice26) | slice26 reduces to slice135 | slice26. The terms that follow
            // all come from slice114 and slice64.
            state.slice114 = state.slice135 & ~state.slice26;
            state.slice64 = state.slice114 | state.slice26;
            state.slice139 = state.slice64 & ~state.slice2;
            state.slice139 = state.slice135 ^ state.slice139;
            state.slice86 = state.slice139 ^ state.slice86;
            state.slice137 = state.slice86 ^ state.slice137;
            state.slice134 = state.slice137 ^ state.slice134;
            // slice134 takes slice25 before the four products with slice115. slice137 and slice164
            // are both 115|134, and slice86 and slice151 are both 134&~115.
            state.slice134 = state.slice134 ^ state.slice25;
            state.slice137 = state.slice115 | state.slice134;
            state.slice86 = state.slice134 & ~state.slice115;
            state.slice164 = state.slice115 | state.slice134;
            state.slice151 = state.slice134 & ~state.slice115;
            state.slice69 = state.slice139 ^ state.slice69;
            state.slice64 = state.slice64 & ~state.slice2;
            state.slice64 = state.slice64 & ~state.slice34;
            state.slice64 = state.slice125 ^ state.slice64;
            state.slice64 = state.slice10 & ~state.slice64;
            state.slice141 = state.slice114 ^ state.slice141;
            state.slice141 = state.slice141 | state.slice34;
            state.slice141 = state.slice2 ^ state.slice141;
            state.slice141 = state.slice105 | state.slice141;
            state.slice125 = state.slice2 | state.slice114;
            state.slice125 = state.slice135 ^ state.slice125;
            state.slice91 = state.slice34 & state.slice125;
            state.slice91 = state.slice152 ^ state.slice91;
            state.slice91 = state.slice91 & ~state.slice105;
            state.slice91 = state.slice48 ^ state.slice91;
            state.slice125 = state.slice125 & ~state.slice34;
            state.slice125 = state.slice97 ^ state.slice125;
            state.slice141 = state.slice125 ^ state.slice141;
            // slice114 ^ (slice114 & ~slice2) reduces to slice114 & slice2, that is slice135 &
            // ~slice26 & slice2.
            state.slice125 = state.slice114 & ~state.slice2;
            state.slice125 = state.slice114 ^ state.slice125;
            state.slice125 = state.slice34 & state.slice125;
            state.slice125 = state.slice118 ^ state.slice125;
            state.slice123 = state.slice125 ^ state.slice123;
            state.slice123 = state.slice10 & ~state.slice123;
            state.slice123 = state.slice91 ^ state.slice123;
            // slice39 absorbs the finished slice123 term. The closing products pair the new
            // slice39 with slice31: slice123 and slice125 are both 39&~31, slice118 and slice48
            // are both 39&31, and slice91 is 31^39.
            state.slice39 = state.slice123 ^ state.slice39;
            state.slice123 = state.slice39 & ~state.slice31;
            state.slice91 = state.slice31 ^ state.slice39;
            state.slice125 = state.slice39 & ~state.slice31;
            state.slice118 = state.slice39 & state.slice31;
            state.slice48 = state.slice39 & state.slice31;
            // slice67 ends as slice97 ^ (slice2 | slice114), where slice97 still holds slice135 ^
            // slice26. The method returns with this in the state.
            state.slice67 = state.slice2 | state.slice114;
            state.slice67 = state.slice97 ^ state.slice67;
	}
}
