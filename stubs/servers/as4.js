// Replacement for the AS4 biometric service (https://service.example/api/id). No face or voice model can be had
// here: an "embedding" is a fixed-length unit vector drawn from the sample's bytes (SHAKE-256), so the same sample
// matches itself and other samples do not; everything around it is done for real: enrolment (checked against the
// wallet's registered device key), nearest-match identify with a distance threshold, liveness over voice frames, and
// recover-and-sign, which signs the payload with the wallet's key (EIP-191) once face, voice, PIN and the login
// binding from identify all match.
const crypto = require('node:crypto');
const express = require('express');
const db = require('./db');

const router = express.Router();
const base = '/api/id';
const MATCH = 0.6, BINDING_MS = 5 * 60e3, ENROL_SKEW_MS = 5 * 60e3;
const enrolled = new Map(), bindings = new Map();

function embed(bytes, dims) {
  const v = [...crypto.createHash('shake256', { outputLength: dims }).update(bytes).digest()].map((b) => b - 127.5);
  const n = Math.hypot(...v);
  return v.map((x) => Math.round((x / n) * 1e6) / 1e6);
}
const distance = (a, b) => (Array.isArray(a) && Array.isArray(b) && a.length === b.length && a.length
  ? Math.hypot(...a.map((x, i) => x - b[i])) : Infinity);
const sample = (b64, ...magic) => {
  const bytes = Buffer.from(String(b64 || ''), 'base64');
  return magic.some((m) => bytes.subarray(0, m.length).equals(Buffer.from(m))) ? bytes : null;
};
/** The enrolment message that the wallet's device key signs (DER ECDSA P-256, hex). */
const enrolMessage = (wallet, timestamp) => `AOID Enroll Biometrics\nwallet:${wallet}\ntimestamp:${timestamp}`;

router.post(`${base}/face-embedding`, (req, res) => {
  const img = sample(req.body.imageBase64, [0x89, 0x50, 0x4e, 0x47], [0xff, 0xd8, 0xff]);
  if (!img) return db.fail(res, 422, 'no_face_detected');
  res.json({ ok: true, descriptor: embed(img, 128), bindingToken: crypto.randomBytes(16).toString('hex'),
    faceFrameHash: crypto.createHash('sha256').update(img).digest('hex') });
});

router.post(`${base}/voice-embedding`, (req, res) => {
  const wav = sample(req.body.audioBase64, [0x52, 0x49, 0x46, 0x46]);
  if (!wav || wav.subarray(8, 12).toString() !== 'WAVE') return db.fail(res, 422, 'no_voice_detected');
  res.json({ ok: true, embedding: embed(wav, 192) });
});

/** Live speech varies from frame to frame: at least 3 frames of one size, not all alike. */
router.post(`${base}/voice-continuous-liveness`, (req, res) => {
  const frames = req.body.frames;
  const ok = Array.isArray(frames) && frames.length >= 3 && frames.every((f) => distance(f, frames[0]) < Infinity)
    && frames.some((f) => distance(f, frames[0]) > 1e-6);
  return ok ? res.json({ ok: true }) : db.fail(res, 422, 'liveness_failed');
});

router.post(`${base}/identify`, (req, res) => {
  let best = null;
  for (const [wallet, e] of enrolled) {
    const d = distance(req.body.descriptor, e.face);
    if (d < MATCH && (!best || d < best.d)) best = { wallet, d };
  }
  if (!best) return res.json({ ok: true, found: false, score: 0 });
  const loginBindingToken = crypto.randomBytes(24).toString('base64url');
  bindings.set(loginBindingToken, { wallet: best.wallet, exp: Date.now() + BINDING_MS });
  res.json({ ok: true, found: true, wallet: best.wallet, loginBindingToken, score: Math.round((1 - best.d / MATCH) * 1000) / 1000 });
});

router.get(`${base}/enrollment-status/:wallet`, (req, res) => {
  const e = enrolled.get(req.params.wallet.toLowerCase());
  res.json({ ok: true, enrolled: !!e, face: !!e, voice: !!e, pin: !!e });
});

router.post(`${base}/enroll-biometrics`, (req, res) => {
  const { faceDescriptor, voiceDescriptor, pin, walletSignature, timestamp } = req.body;
  const wallet = String(req.body.wallet || '').toLowerCase();
  const a = db.accounts.get(wallet);
  if (!a || !a.devicePub) return db.fail(res, 404, 'no_registered_device');
  if (!(Math.abs(Date.now() - Number(timestamp)) < ENROL_SKEW_MS)) return db.fail(res, 400, 'stale_timestamp');
  const signed = /^([0-9a-f]{2})+$/i.test(String(walletSignature)) &&
    crypto.verify('sha256', Buffer.from(enrolMessage(wallet, timestamp)), { key: db.p256(a.devicePub), dsaEncoding: 'der' }, Buffer.from(walletSignature, 'hex'));
  if (!signed) return db.fail(res, 401, 'bad_wallet_signature');
  if (!(distance(faceDescriptor, faceDescriptor) === 0 && distance(voiceDescriptor, voiceDescriptor) === 0))
    return db.fail(res, 400, 'descriptors_missing');
  if (!/^\d{4,8}$/.test(String(pin))) return db.fail(res, 400, 'pin_must_be_4_to_8_digits');
  const salt = crypto.randomBytes(16);
  enrolled.set(wallet, { face: faceDescriptor, voice: voiceDescriptor, salt, pinHash: db.hashPin(pin, salt), at: Date.now() });
  res.json({ ok: true, enrolled: true });
});

router.post(`${base}/recover-and-sign`, async (req, res) => {
  const { factorProofs = {}, payload, loginBindingToken } = req.body;
  const wallet = String(req.body.wallet || '').toLowerCase();
  const e = enrolled.get(wallet);
  if (!e) return db.fail(res, 404, 'not_enrolled');
  const b = bindings.get(loginBindingToken);
  bindings.delete(loginBindingToken);
  if (!b || b.wallet !== wallet || b.exp < Date.now()) return db.fail(res, 401, 'bad_login_binding');
  if (!(distance(factorProofs.face?.descriptor, e.face) < MATCH)) return db.fail(res, 401, 'face_mismatch');
  if (!(distance(factorProofs.voice?.descriptor, e.voice) < MATCH)) return db.fail(res, 401, 'voice_mismatch');
  if (!crypto.timingSafeEqual(db.hashPin(factorProofs.pin?.pin, e.salt), e.pinHash)) return db.fail(res, 401, 'wrong_pin');
  if (typeof payload !== 'string' || !payload) return db.fail(res, 400, 'payload_missing');
  const signature = await db.accounts.get(wallet).signer.signMessage(payload);
  res.json({ ok: true, wallet, signature });
});

module.exports = router;
