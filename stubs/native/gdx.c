/* Stand-in for libGDX 0.9.9's native library where its natives-desktop has none (aarch64 Linux): pom.xml's
 * aarch64 profile builds it there only, as target/test-classes/libgdx.so, for the headless tests. Own code
 * from gdx-0.9.9.jar's native declarations, what their Java callers read back and the real x86 natives'
 * results; images by stb_image (libstb-dev). Implements every native of Matrix4, BufferUtils, Gdx2DPixmap.
 * Skipped (not reached by the tests): glutils.ETC1, physics.box2d.* */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#define STB_IMAGE_IMPLEMENTATION
#define STBI_NO_STDIO
#define STBI_NO_HDR
#define STBI_NO_LINEAR
#include <stb/stb_image.h>

#define M(r, n) JNIEXPORT r JNICALL Java_com_badlogic_gdx_math_Matrix4_##n
#define B(r, n) JNIEXPORT r JNICALL Java_com_badlogic_gdx_utils_BufferUtils_##n
#define P(r, n) JNIEXPORT r JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_##n
#define ENV JNIEnv *e, jclass k
#define CRIT(a) (*e)->GetPrimitiveArrayCritical(e, a, 0)
#define ADDR(b) ((char *)(*e)->GetDirectBufferAddress(e, b))
#define GETF(a, x) (*e)->GetFloatArrayRegion(e, a, 0, 16, x)

/* ---- Matrix4: float[16], column-major: row r, column c is m[r + 4c] */
#define A(r, c) m[(r) + 4 * (c)]
M(void, mul)(ENV, jobject ja, jobject jb) {
	float m[16], b[16], t[16];
	GETF(ja, m), GETF(jb, b);
	for (int i = 0; i < 16; i++)
		for (int j = t[i] = 0; j < 4; j++) t[i] += A(i % 4, j) * b[(i & 12) + j];
	(*e)->SetFloatArrayRegion(e, ja, 0, 16, t);
}
/* signed 3x3 minor without row r, column c (double: exact answers stay exact) */
static double cof(const float *m, int r, int c) {
	int R[3], C[3];
	for (int i = 0, a = 0, b = 0; i < 4; i++) {
		if (i != r) R[a++] = i;
		if (i != c) C[b++] = i;
	}
#define D2(i, j, k, l) ((double)A(R[i], C[j]) * A(R[k], C[l]) - (double)A(R[i], C[l]) * A(R[k], C[j]))
	double d = A(R[0], C[0]) * D2(1, 1, 2, 2) - A(R[0], C[1]) * D2(1, 0, 2, 2) + A(R[0], C[2]) * D2(1, 0, 2, 1);
	return (r + c) & 1 ? -d : d;
}
static double det(const float *m) { return A(0, 0) * cof(m, 0, 0) + A(0, 1) * cof(m, 0, 1) + A(0, 2) * cof(m, 0, 2) + A(0, 3) * cof(m, 0, 3); }
M(jfloat, det)(ENV, jobject a) {
	float m[16];
	GETF(a, m);
	return det(m);
}
M(jboolean, inv)(ENV, jobject a) {
	float m[16], t[16];
	GETF(a, m);
	double d = det(m);
	if (d == 0) return 0;
	for (int i = 0; i < 16; i++) t[i] = cof(m, i / 4, i % 4) / d; /* adjugate */
	(*e)->SetFloatArrayRegion(e, a, 0, 16, t);
	return 1;
}
/* 3-float vectors; kind 0: m * (v, 1), 1: the same / w, 2: upper 3x3 only */
static void xf(JNIEnv *e, jobject jm, jobject jv, int off, int n, int stride, int kind) {
	float m[16], *v;
	GETF(jm, m), v = CRIT(jv); /* no JNI calls while critical */
	for (float *p = v + off; n-- > 0; p += stride) {
		float x = p[0], y = p[1], z = p[2], t = kind != 2, w = kind == 1 ? A(3, 0) * x + A(3, 1) * y + A(3, 2) * z + A(3, 3) : 1;
		for (int r = 0; r < 3; r++) p[r] = (A(r, 0) * x + A(r, 1) * y + A(r, 2) * z + A(r, 3) * t) / w;
	}
	(*e)->ReleasePrimitiveArrayCritical(e, jv, v, 0);
}
#define XF(n, kind) \
	M(void, n##___3F_3F)(ENV, jobject m, jobject v) { xf(e, m, v, 0, 1, 0, kind); } \
	M(void, n##___3F_3FIII)(ENV, jobject m, jobject v, jint o, jint n, jint s) { xf(e, m, v, o, n, s, kind); }
XF(mulVec, 0) XF(prj, 1) XF(rot, 2)

/* ---- BufferUtils: offsets, counts in bytes but in copyJni(float[], Buffer, numFloats, offset) */
static void copy(JNIEnv *e, jobject src, int so, jobject dst, int doff, int n) {
	char *d = ADDR(dst), *s = CRIT(src);
	memcpy(d + doff, s + so, n);
	(*e)->ReleasePrimitiveArrayCritical(e, src, s, JNI_ABORT);
}
B(void, copyJni___3FLjava_nio_Buffer_2II)(ENV, jobject s, jobject d, jint n, jint o) { copy(e, s, o * 4, d, 0, n * 4); }
#define CP(t) \
	B(void, copyJni___3##t##ILjava_nio_Buffer_2II)(ENV, jobject s, jint so, jobject d, jint o, jint n) { copy(e, s, so, d, o, n); }
CP(B) CP(C) CP(S) CP(I) CP(J) CP(F) CP(D)
B(void, copyJni__Ljava_nio_Buffer_2ILjava_nio_Buffer_2II)(ENV, jobject s, jint so, jobject d, jint o, jint n) {
	memmove(ADDR(d) + o, ADDR(s) + so, n);
}
B(jobject, newDisposableByteBuffer)(ENV, jint n) { return (*e)->NewDirectByteBuffer(e, calloc(n + 1, 1), n); }
B(void, freeMemory)(ENV, jobject b) { free(ADDR(b)); }
B(jlong, getBufferAddress)(ENV, jobject b) { return (intptr_t)ADDR(b); }
B(void, clear)(ENV, jobject b, jint n) { memset(ADDR(b), 0, n); }

/* ---- Gdx2DPixmap. Formats 1 A, 2 LA, 3 RGB888, 4 RGBA8888, 5 RGB565, 6 RGBA4444; colours are RGBA8888 ints */
typedef struct { int w, h, f; unsigned char *p; } pixmap;
static const int BPP[7] = {0, 1, 2, 3, 4, 2, 2};
static int blending = 1, bilinear = 1;
#define PM ((pixmap *)(intptr_t)pm)
#define CH(v, i) (int)((v) >> (i) & 255)
#define OUT(m, x, y) ((x) < 0 || (y) < 0 || (x) >= (m)->w || (y) >= (m)->h)
#define AT(m, x, y) ((m)->p + ((size_t)(y) * (m)->w + (x)) * BPP[(m)->f])

static uint32_t get(pixmap *m, int x, int y) {
	if (OUT(m, x, y)) return 0;
	unsigned char *p = AT(m, x, y);
	uint32_t v = m->f > 4 ? p[0] | p[1] << 8 : 0;
	switch (m->f) {
	case 1: return 0xffffff00u | p[0];
	case 2: return p[0] * 0x01010100u | p[1];
	case 3: case 4: return (uint32_t)p[0] << 24 | p[1] << 16 | p[2] << 8 | (m->f == 3 ? 255 : p[3]);
	case 5: return (v >> 11) * 255 / 31 << 24 | (v >> 5 & 63) * 255 / 63 << 16 | (v & 31) * 255 / 31 << 8 | 255;
	default: return (v >> 12 << 24 | (v >> 8 & 15) << 16 | (v >> 4 & 15) << 8 | (v & 15)) * 17;
	}
}
/* LA: alpha first, as 0.9.9 draws it (its clear puts luminance first) */
static void put(pixmap *m, unsigned char *p, uint32_t c) {
	unsigned r = c >> 24, g = c >> 16 & 255, b = c >> 8 & 255, a = c & 255, v;
	switch (m->f) {
	case 1: p[0] = a; return;
	case 2: p[0] = a, p[1] = (int)(0.2126f * r + 0.7152f * g + 0.0721f * b); return;
	case 4: p[3] = a; /* fall through */
	case 3: p[0] = r, p[1] = g, p[2] = b; return;
	case 5: v = (r >> 3) << 11 | (g >> 2) << 5 | b >> 3; break;
	default: v = (r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4;
	}
	p[0] = v, p[1] = v >> 8;
}
/* source over: colour moves to the source by its alpha; alpha = 1-(1-sa)(1-da) */
static void dot(pixmap *m, int x, int y, uint32_t c, int blend) {
	if (OUT(m, x, y)) return;
	if (blend && blending) {
		uint32_t d = get(m, x, y), sa = c & 255, o = (int)((1 - (1 - sa / 255.f) * (1 - (d & 255) / 255.f)) * 255);
		for (int i = 8; i < 32; i += 8) o |= (uint32_t)(CH(d, i) + (CH(c, i) - CH(d, i)) * (int)sa / 255) << i;
		c = o;
	}
	put(m, AT(m, x, y), c);
}
static void hline(pixmap *m, int x1, int x2, int y, uint32_t c) {
	if (x1 > x2) { int t = x1; x1 = x2, x2 = t; }
	for (x1 = x1 < 0 ? 0 : x1; x1 <= x2 && x1 < m->w; x1++) dot(m, x1, y, c, 1);
}
static void blit(pixmap *s, pixmap *d, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh) {
	int same = sw == dw && sh == dh;
	if (dw <= 0 || dh <= 0 || (same && (sx | sy) < 0)) return; /* as 0.9.9: no 1:1 copy from x or y < 0 */
	float rx = (float)(sw - 1) / dw, ry = (float)(sh - 1) / dh;
	for (int y = 0; y < dh; y++)
		for (int x = 0; x < dw; x++) {
			if (same || !bilinear) {
				int px = sx + x * sw / dw, py = sy + y * sh / dh;
				if (!OUT(s, px, py)) dot(d, dx + x, dy + y, get(s, px, py), 1);
				continue;
			}
			float fx = sx + x * rx, fy = sy + y * ry;
			int x0 = (int)fx, y0 = (int)fy, x1 = x0 + 1 < s->w ? x0 + 1 : x0, y1 = y0 + 1 < s->h ? y0 + 1 : y0;
			if (fx < 0 || fy < 0 || OUT(s, x0, y0)) continue;
			float ax = fx - x0, ay = fy - y0, w[4] = {(1 - ax) * (1 - ay), ax * (1 - ay), (1 - ax) * ay, ax * ay};
			uint32_t q[4] = {get(s, x0, y0), get(s, x1, y0), get(s, x0, y1), get(s, x1, y1)}, c = 0;
			for (int i = 0; i < 32; i += 8)
				c |= (uint32_t)(int)(CH(q[0], i) * w[0] + CH(q[1], i) * w[1] + CH(q[2], i) * w[2] + CH(q[3], i) * w[3]) << i;
			dot(d, dx + x, dy + y, c, 1);
		}
}
/* pixels go to Java as a direct ByteBuffer; nativeData = pointer, width, height, format */
static jobject give(JNIEnv *e, jlongArray nd, int w, int h, int f, unsigned char *p) {
	if (f < 1 || f > 6 || w < 0 || h < 0 || !(p = p ? p : calloc((size_t)w * h * BPP[f] + 1, 1))) return 0;
	pixmap *m = malloc(sizeof *m);
	*m = (pixmap){w, h, f, p};
	jlong d[4] = {(intptr_t)m, w, h, f};
	(*e)->SetLongArrayRegion(e, nd, 0, 4, d);
	return (*e)->NewDirectByteBuffer(e, p, (jlong)w * h * BPP[f]);
}
P(jobject, load)(ENV, jlongArray nd, jobject data, jint off, jint len, jint req) { /* Pixmap asks for 0: as stored */
	int w, h, n, want = req < 5 ? req : -1;
	unsigned char *b = CRIT(data), *p = want < 0 ? 0 : stbi_load_from_memory(b + off, len, &w, &h, &n, want);
	(*e)->ReleasePrimitiveArrayCritical(e, data, b, JNI_ABORT);
	return p ? give(e, nd, w, h, want ? want : n, p) : 0;
}
P(jobject, newPixmap)(ENV, jlongArray nd, jint w, jint h, jint f) { return give(e, nd, w, h, f, 0); }
P(void, free)(ENV, jlong pm) { free(PM->p), free(PM); }
P(jstring, getFailureReason)(ENV) { return (*e)->NewStringUTF(e, stbi_failure_reason() ? stbi_failure_reason() : "?"); }
P(void, setBlend)(ENV, jint b) { blending = b; }
P(void, setScale)(ENV, jint s) { bilinear = s; }
P(void, clear)(ENV, jlong pm, jint c) { /* never blends */
	unsigned char q[4], n = BPP[PM->f];
	put(PM, q, c);
	if (PM->f == 2) q[1] = q[0], q[0] = (int)(0.2126f * CH(c, 24) + 0.7152f * CH(c, 16) + 0.0722f * CH(c, 8));
	for (size_t i = 0; i < (size_t)PM->w * PM->h; i++) memcpy(PM->p + i * n, q, n);
}
P(void, setPixel)(ENV, jlong pm, jint x, jint y, jint c) { dot(PM, x, y, c, 1); }
P(jint, getPixel)(ENV, jlong pm, jint x, jint y) { return get(PM, x, y); }
static void line(pixmap *m, int x, int y, int x2, int y2, uint32_t c) {
	int dx = abs(x2 - x), dy = -abs(y2 - y), sx = x < x2 ? 1 : -1, sy = y < y2 ? 1 : -1, err = dx + dy;
	for (;;) {
		dot(m, x, y, c, 1);
		if (x == x2 && y == y2) return;
		int e2 = 2 * err;
		if (e2 >= dy) err += dy, x += sx;
		if (e2 <= dx) err += dx, y += sy;
	}
}
P(void, drawLine)(ENV, jlong pm, jint x, jint y, jint x2, jint y2, jint c) { line(PM, x, y, x2, y2, c); }
P(void, drawRect)(ENV, jlong pm, jint x, jint y, jint w, jint h, jint c) {
	int r = x + w - 1, b = y + h - 1;
	line(PM, x, y, r, y, c), line(PM, x, b, r, b, c), line(PM, x, y, x, b, c), line(PM, r, y, r, b, c);
}
P(void, fillRect)(ENV, jlong pm, jint x, jint y, jint w, jint h, jint c) {
	for (int i = y < 0 ? 0 : y; i < y + h && i < PM->h; i++) hline(PM, x, x + w - 1, i, c);
}
/* midpoint circle from (0,r); the outline decides one step later than the fill */
static void circle(pixmap *m, int cx, int cy, int r, uint32_t c, int fill) {
	for (int x = 0, y = r, d = 2 - fill - r;; x++) {
		if (fill) {
			hline(m, cx - x, cx + x, cy - y, c), hline(m, cx - x, cx + x, cy + y, c), hline(m, cx - y, cx + y, cy - x, c);
			if (x) hline(m, cx - y, cx + y, cy + x, c);
		} else if (x <= y) /* unblended, so a point met twice is no matter */
			for (int i = 0; i < 8; i++) dot(m, cx + (i & 4 ? -1 : 1) * (i & 1 ? y : x), cy + (i & 2 ? -1 : 1) * (i & 1 ? x : y), c, 0);
		if (x >= y) return;
		if (d < 0) d += 2 * x + 3;
		else d += 2 * (x - y) + 5, y--;
	}
}
#define CIRCLE(n, fill) \
	P(void, n)(ENV, jlong pm, jint x, jint y, jint r, jint c) { circle(PM, x, y, r, c, fill); }
CIRCLE(drawCircle, 0) CIRCLE(fillCircle, 1)
static int rnd(float v) { int i = (int)(v += 0.5f); return i > v ? i - 1 : i; }
P(void, fillTriangle)(ENV, jlong pm, jint x1, jint y1, jint x2, jint y2, jint x3, jint y3, jint c) {
	int X[3] = {x1, x2, x3}, Y[3] = {y1, y2, y3}, lo = y1 < y2 ? y1 : y2, hi = y1 + y2 - lo;
	lo = y3 < lo ? y3 : lo, hi = y3 > hi ? y3 : hi;
	int mid = y1 + y2 + y3 - lo - hi;
	if ((x2 - x1) * (y3 - y1) == (x3 - x1) * (y2 - y1)) return; /* no area */
	for (int y = lo < 0 ? 0 : lo; y <= hi && y < PM->h; y++) { /* span between the edges crossing row y */
		float a = 1e30f, b = -1e30f, u;
		for (int i = 0, j = 1; i < 3; i++, j = (i + 1) % 3) /* flat edges' ends lie on the other edges */
			if ((y - Y[i]) * (y - Y[j]) <= 0 && Y[i] != Y[j])
				u = X[i] + (float)(y - Y[i]) * (X[j] - X[i]) / (Y[j] - Y[i]), a = u < a ? u : a, b = u > b ? u : b;
		for (int twice = y == mid && lo < mid && mid < hi; twice >= 0; twice--) hline(PM, rnd(a), rnd(b), y, c);
	}
}
P(void, drawPixmap)(ENV, jlong src, jlong pm, jint sx, jint sy, jint sw, jint sh, jint dx, jint dy, jint dw, jint dh) {
	blit((pixmap *)(intptr_t)src, PM, sx, sy, sw, sh, dx, dy, dw, dh);
}
